package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Forwards the selected index unchanged as PreferencesTeamChanged; no range check.
 */
class TeamSelectHandler(private val onAction: (MyAccountAction) -> Unit) :
    (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onAction(MyAccountAction.PreferencesTeamChanged(selectedIndex))
    }
}
