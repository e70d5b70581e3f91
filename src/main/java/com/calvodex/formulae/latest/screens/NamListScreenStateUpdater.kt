/*
 * Builds the loaded screen state from a copy of viewModel.state and writes the showLoading flag
 * into isUserAuthorized; fields not named in the copy, such as error, keep their current values.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.nam.base.NamWidget

internal class NamListScreenStateUpdater(
    private val viewModel: LatestViewModel,
    private val items: List<NamWidget<*>>,
    private val showLoading: Boolean,
) : (LatestScreenState) -> LatestScreenState {
    /**
     * Clears isLoading and swaps in items as the widget list.
     */
    override fun invoke(state: LatestScreenState): LatestScreenState = viewModel.state.copy(
        isLoading = false,
        widgetDataList = items,
        isUserAuthorized = showLoading
    )
}
