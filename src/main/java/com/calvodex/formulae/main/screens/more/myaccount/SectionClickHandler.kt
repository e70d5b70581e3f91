package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Change-password handler; each call dispatches a ResetPassword action.
 */
class SectionClickHandler(
    private val onAction: (MyAccountAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountAction.ResetPassword)
    }
}
