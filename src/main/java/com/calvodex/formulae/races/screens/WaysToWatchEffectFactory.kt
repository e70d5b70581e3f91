/*
 * Builds a ways-to-watch effect. Its title comes from resourceProvider.format(), called with no
 * arguments, and its URL from the repository; both are read on each invoke.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common_data.ServiceUrls

internal class WaysToWatchEffectFactory(val viewModel: RaceDetailViewModel) : () -> RaceDetailEffect.WaysToWatchClicked {
    override fun invoke(): RaceDetailEffect.WaysToWatchClicked {
           return RaceDetailEffect.WaysToWatchClicked(
                viewModel.resourceProvider.format(),
                viewModel.repository.waysToWatchUrl()
            )
    }
}
