/*
 * Sends SaveState through onAction on each call; MyAccountContent passes it as onChangePassword.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class SectionClickHandler(
    private val onAction: (MyAccountState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.SaveState.instance)
    }
}
