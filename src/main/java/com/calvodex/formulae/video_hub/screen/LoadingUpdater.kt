package com.calvodex.formulae.video_hub.screen

/**
 * Transforms state to loading state and clears the error.
 */
internal class LoadingUpdater(
    private val model: VideosViewModel
) : (VideosState) -> VideosState {
    override fun invoke(state: VideosState): VideosState {
        val currentState = model.state as VideosState
        // The videos are kept, so a refresh shows the current list rather than placeholders.
        return currentState.copy(isLoading = true, error = null)
    }
}
