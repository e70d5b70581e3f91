/*
 * Wraps the chosen index, unchecked, in UpdateTeamSelected and sends it through onAction.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class TeamSelectHandler(private val onAction: (MyAccountState) -> Unit) :
    (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onAction(MyAccountState.UpdateTeamSelected(selectedIndex))
    }
}
