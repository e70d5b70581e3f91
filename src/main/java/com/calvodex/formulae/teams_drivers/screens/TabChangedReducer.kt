/*
 * Reduces a TabClicked action to a new state that keeps the view model's current tab list and
 * makes the clicked index current; other action types throw ClassCastException.
 */
package com.calvodex.formulae.teams_drivers.screens

class TabChangedReducer(private val viewModel: TeamsDriversViewModel, private val tabAction: TeamsDriversScreenAction): Function1<TeamsDriversScreenState, TeamsDriversScreenState> {
    override fun invoke(screenState: TeamsDriversScreenState): TeamsDriversScreenState {
        return TeamsDriversScreenState((viewModel.state as TeamsDriversScreenState).tabList, (tabAction as TeamsDriversScreenAction.TabClicked).index)
    }

}
