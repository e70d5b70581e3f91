/*
 * Singleton function object that takes a StandingsTeamsEvent and ignores it.
 */
package com.calvodex.formulae.standings.screens

object NoOpActionHandlerThree : (StandingsTeamsEvent) -> Unit {
    override fun invoke(event: StandingsTeamsEvent) {
    }
}
