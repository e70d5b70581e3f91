/*
 * Wraps the chosen index, unchecked, in UpdateRaceSelected and sends it through onAction.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class RaceSelectHandler(private val onAction: (MyAccountState) -> Unit) :
    (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onAction(MyAccountState.UpdateRaceSelected(selectedIndex))
    }
}
