/*
 * Turns a RaceResultClick into a RaceResultOpened event, titled with the race label, whose url is
 * built by the view model's data provider.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common_data.ServiceUrls

internal class HubEntityStateMapper(
    private val event: LatestEvent,
    private val viewModel: LatestViewModel,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        // The event must be a RaceResultClick, or this cast throws; the race's sessionId is what
        // gets passed as seasonId below.
        val clicked = event as LatestEvent.RaceResultClick
        val race = clicked.race
        return LatestScreenEvent.RaceResultOpened(
            title = race.label,
            url = viewModel.dataProvider.raceResultsUrl(
                seasonId = race.sessionId,
                raceId = race.raceId
            )
        )
    }
}
