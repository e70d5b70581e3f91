/*
 * Turns a tab index into a TeamsEvent.OnTabClicked event for the supplied handler.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

class TabIndexAction(
    private val onIndexChanged: (TeamsEvent) -> Unit
): (Int) -> Unit {
    override fun invoke(index: Int) = onIndexChanged(TeamsEvent.OnTabClicked(index))
}
