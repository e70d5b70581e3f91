/*
 * Builds the next StandingsScreenState for a tab click. It takes the index from the captured event
 * and the tab list the view model currently holds, so the tab list carries over unchanged.
 */
package com.calvodex.formulae.standings.screens

internal class SelectTabStateUpdater(
    private val viewModel: StandingsViewModel,
    private val tabEvent: StandingsTabEvent2,
) : Function1<StandingsScreenState, StandingsScreenState> {

    /**
     * The state argument is unused; tabList comes from viewModel.state.
     */
    override fun invoke(state: StandingsScreenState): StandingsScreenState {
        val current = this.viewModel.state
        // Throws ClassCastException unless the captured event is TabClicked.
        val newIndex = (this.tabEvent as StandingsTabEvent2.TabClicked).index
        val newTabList = current.tabList
        return StandingsScreenState(
            currentTabIndex = newIndex,
            tabList = newTabList
        )
    }
}
