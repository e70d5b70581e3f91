/*
 * Turns a tab index into a RacesAction.TabClicked and passes it to onAction.
 */
package com.calvodex.formulae.races.screens

internal class TabClickCallback(private val onAction: (RacesAction) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onAction(RacesAction.TabClicked(index))
    }
}
