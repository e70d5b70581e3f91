/*
 * Wraps a tab index in a TabClicked event and forwards it to the handler.
 */
package com.calvodex.formulae.standings.screens

internal class TabIndexCallback(
    private val onIndexChanged: (StandingsTabEvent) -> Unit,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) = onIndexChanged(StandingsTabEvent.TabClicked(index))
}
