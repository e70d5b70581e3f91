package com.calvodex.formulae.races.screens

internal class HideLoadingStateUpdater(
    private val viewModel: RaceDetailViewModel,
) : (RaceDetailScreenState) -> RaceDetailScreenState {
    /**
     * Only isLocalTime changes, to false; loading, error and data come from the view model's
     * state.
     */
    override fun invoke(state: RaceDetailScreenState): RaceDetailScreenState {
        // Builds the new state from the view model's current state, not from the passed one.
        return state.let { _: RaceDetailScreenState -> (viewModel.getState() as RaceDetailScreenState).copy(isLocalTime = false) }
    }
}
