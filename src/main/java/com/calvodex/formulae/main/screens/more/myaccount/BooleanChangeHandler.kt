/*
 * Turns a checkbox toggle into PreferencesCheck carrying the new checked value, sent through
 * onAction.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class BooleanChangeHandler(
    private val onAction: (MyAccountState) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onAction(MyAccountState.PreferencesCheck(isChecked))
    }
}
