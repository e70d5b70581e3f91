/*
 * Event handler that accepts any StandingsScreenEvent and ignores it.
 */
package com.calvodex.formulae.standings.screens

object NoOpStandingsEventHandler : (StandingsScreenEvent) -> Unit {
    override fun invoke(event: StandingsScreenEvent) = Unit
}
