package com.calvodex.formulae.video_player.screens

/**
 * A callback class that updates the state of the boxset details screen when invoked.
 *
 * It copies the current `BoxsetDetailsState` of the view model with the `isLoading`
 * property set to `true`.
 *
 * @param viewModel The [BoxsetDetailsViewModel] that holds the current state of the boxset details.
 *
 */
class BoxsetScreenStateUpdater(val viewModel: BoxsetDetailsViewModel) : Function1<BoxsetDetailsState, BoxsetDetailsState> {
    override fun invoke(p1: BoxsetDetailsState): BoxsetDetailsState {

        // Reads the view model's current state rather than p1, so the state passed in has no
        // effect on the result.
        return viewModel.currentState.copy(
            isLoading = true
        )
    }
}
