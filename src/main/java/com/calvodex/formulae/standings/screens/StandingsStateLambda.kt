/*
 * Turns a captured RaceClicked event into a NavigateToWebResults action. The title is the race
 * title, and the URL comes from the view model's settings source, built from the current
 * championship id and the race id.
 */
package com.calvodex.formulae.standings.screens

internal class StandingsStateLambda(
    private val sourceState: StandingsEvent,
    private val viewModel: StandingsResultsViewModel,
) : Function0<StandingsScreenAction> {
    override fun invoke(): StandingsScreenAction {
        // Any other StandingsEvent fails this cast with ClassCastException.
        val event = this.sourceState as StandingsEvent.RaceClicked
        val race = event.race
        val title = race.raceTitle
        val url = viewModel.settingsDataSource.raceResultsUrl(viewModel.remoteConfigUseCase.getChampionshipId(), race.raceId)
        return StandingsScreenAction.NavigateToWebResults(title = title, url = url)
    }
}
