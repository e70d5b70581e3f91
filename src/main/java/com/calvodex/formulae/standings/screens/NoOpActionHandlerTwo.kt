/*
 * Stateless singleton handler that receives a StandingsTeamsEvent and performs no work.
 */
package com.calvodex.formulae.standings.screens

object NoOpActionHandlerTwo : (StandingsTeamsEvent) -> Unit {
    override fun invoke(event: StandingsTeamsEvent) {
    }
}
