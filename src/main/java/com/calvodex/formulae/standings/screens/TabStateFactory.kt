/*
 * Returns a new TabClicked event for the captured tab index on each call, typed as Any.
 */
package com.calvodex.formulae.standings.screens

internal class TabStateFactory(val tabIndex: Int) : Function0<Any> {
    override fun invoke(): Any = StandingsTabEvent.TabClicked(this.tabIndex)
}
