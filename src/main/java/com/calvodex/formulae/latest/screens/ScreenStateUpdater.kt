/*
 * Builds the failure state from a copy of viewModel.state: loading ends, the widget list is
 * emptied, and showLoading is written into isUserAuthorized.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common_domain.Result
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

internal class ScreenStateUpdater(
    private val viewModel: LatestViewModel,
    private val resource: Result<List<NamWidgetEntity>>,
    private val showLoading: Boolean,
) : (LatestScreenState) -> LatestScreenState {
    /**
     * The resource must be a Result.Failure, since its error is read through a cast that throws on
     * any other Result.
     */
    override fun invoke(state: LatestScreenState): LatestScreenState = viewModel.state.copy(
        isLoading = false,
        error = (resource as Result.Failure<List<NamWidgetEntity>>).error,
        widgetDataList = emptyList(),
        isUserAuthorized = showLoading
    )
}
