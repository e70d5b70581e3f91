/*
 * Singleton function object that accepts a StandingsTeamsEvent and does nothing.
 */
package com.calvodex.formulae.standings.screens

object NoOpActionHandlerOne : (StandingsTeamsEvent) -> Unit {
    override fun invoke(event: StandingsTeamsEvent) {
    }
}
