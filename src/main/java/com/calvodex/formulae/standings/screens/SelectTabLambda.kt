/*
 * Reducer that replaces the screen state with the chosen tab index and the view model's current
 * tab list.
 */
package com.calvodex.formulae.standings.screens

class SelectTabLambda(private val viewModel: StandingsViewModel, private val action: StandingsTabEvent2) :
    (StandingsScreenState) -> StandingsScreenState  {
    override fun invoke(setScreenState: StandingsScreenState): StandingsScreenState {
        // The incoming state is ignored, and the action must be TabSelected or the cast throws.
        return StandingsScreenState(
            currentTabIndex = (action as StandingsTabEvent2.TabSelected).index,
            tabList = viewModel.state.tabList
        )
    }
}
