package com.calvodex.formulae.races.screens

public class TabSelectionStateUpdater(
    private val viewModel: RacesViewModel,
    private val intent: RacesEvent,
) : (RacesScreenState) -> RacesScreenState {
    /**
     * The intent must be TabSelected. The races list is filtered again for the new index, so the
     * tab index and the list always change together.
     */
    override fun invoke(state: RacesScreenState): RacesScreenState {
        // Builds the new state from the view model's current state, not from the passed one.
        return state.let { _: RacesScreenState ->
            (viewModel.getState() as RacesScreenState)
                .copy(
                    currentTabIndex = (intent as RacesEvent.TabSelected).index,
                    racesList =
                        viewModel.filterRacesForTab(tabIndex = intent.index),
                )
        }
    }
}
