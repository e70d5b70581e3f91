package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Confirm handler for the reset-password dialog; sends OnResetPasswordDismissed.
 */
class DialogDismissHandler(private val onAction: (MyAccountAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountAction.OnResetPasswordDismissed)
    }
}
