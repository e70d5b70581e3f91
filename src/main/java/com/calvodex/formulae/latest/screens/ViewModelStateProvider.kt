/*
 * Builds a WaysToWatchClicked event, taking its title from resourceProvider.format() and its url
 * from the data provider's waysToWatchUrl(), both read at call time.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common_data.ServiceUrls

internal class ViewModelStateProvider(
    private val viewModel: LatestViewModel,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.WaysToWatchClicked(
        title = viewModel.resourceProvider.format(),
        url = viewModel.dataProvider.waysToWatchUrl()
    )
}
