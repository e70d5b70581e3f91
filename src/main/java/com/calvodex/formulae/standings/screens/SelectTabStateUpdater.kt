package com.calvodex.formulae.standings.screens

internal class SelectTabStateUpdater(
    private val viewModel: StandingsViewModel,
    private val tabEvent: StandingsTabEvent2,
) : Function1<StandingsState, StandingsState> {

    /**
     * The state argument is unused; tabList comes from viewModel.internalState.
     */
    override fun invoke(state: StandingsState): StandingsState {
        val current = this.viewModel.internalState
        // Throws ClassCastException unless tabEvent is TabClicked.
        val newIndex = (this.tabEvent as StandingsTabEvent2.TabClicked).index
        val newTabList = current.tabList
        return StandingsState(
            currentTabIndex = newIndex,
            tabList = newTabList
        )
    }
}
