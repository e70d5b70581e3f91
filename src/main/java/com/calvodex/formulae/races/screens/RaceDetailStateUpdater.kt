/*
 * Sets currentTabIndex to the RacesAction.TabClicked index on a copy of the view model's current
 * state, ignoring the state passed in. Other intents throw ClassCastException.
 */
package com.calvodex.formulae.races.screens

// Tab Selection State Mapper
public class RaceDetailStateUpdater(
    private val viewModel: RaceDetailViewModel,
    private val intent: RacesAction,
) : (RaceDetailScreenState) -> RaceDetailScreenState {
    public override fun invoke(state: RaceDetailScreenState): RaceDetailScreenState {
        return state.let { _: RaceDetailScreenState ->
            (viewModel.getState() as RaceDetailScreenState)
                .copy(currentTabIndex = (intent as RacesAction.TabClicked).index)
        }
    }
}
