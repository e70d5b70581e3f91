/*
 * Second handler that discards every StandingsScreenEvent it receives unchanged.
 */
package com.calvodex.formulae.standings.screens

object NoOpTeamHandler : (StandingsScreenEvent) -> Unit {
    override fun invoke(event: StandingsScreenEvent) = Unit
}
