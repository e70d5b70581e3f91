/*
 * Turns a selected tab index into a TabClicked event for onEvent.
 */
package com.calvodex.formulae.races.screens

internal class TabSelectedLambda(
    private val onEvent: (RacesEvent) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onEvent(RacesEvent.TabClicked(index))
    }
}
