/*
 * Discards any StandingsScreenEvent passed in, for places that require an item callback.
 */
package com.calvodex.formulae.standings.screens

object NoOpItemCallback : (StandingsScreenEvent) -> Unit {
    override fun invoke(it: StandingsScreenEvent) {}
}
