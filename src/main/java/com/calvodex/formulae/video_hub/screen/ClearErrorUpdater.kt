package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common_domain.ErrorType

/**
 * Sets [error] on the current [VideoHubScreenState], with an empty list and loading off.
 */
internal class ClearErrorUpdater(
    private val model: VideoHubViewModel,
    private val error: ErrorType
) : (VideoHubScreenState) -> VideoHubScreenState {
    override fun invoke(screenState: VideoHubScreenState): VideoHubScreenState {
        // The result is built from model.state, not from the screenState argument.
        val state = model.state as VideoHubScreenState
        return state.copy(error = error, widgetDataList = emptyList(), isLoading = false)
    }
}
