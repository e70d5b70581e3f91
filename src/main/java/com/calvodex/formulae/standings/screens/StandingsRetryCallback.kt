/*
 * Turns a tab event handler into a no-argument callback that sends the shared Refresh event on
 * each call.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.standings.screens.StandingsTabEvent2 as StandingsTabEvent

internal class StandingsRetryCallback(
    private val onEvent: (StandingsTabEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent(StandingsTabEvent.Refresh.instance)
}
