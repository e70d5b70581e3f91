package com.calvodex.formulae.races.screens

internal class RacesStateUpdater(
    private val viewModel: RacesViewModel,
    private val event: RacesEvent
) : (RacesScreenState) -> RacesScreenState {
    // Copies the view model's current state rather than the passed-in one.
    override fun invoke(prev: RacesScreenState): RacesScreenState {
        val state = viewModel.getState()
        // Only TabClicked events are accepted, because any other event makes the cast throw.
        return state.copy(currentTabIndex = (event as RacesEvent.TabClicked).index)
    }

}
