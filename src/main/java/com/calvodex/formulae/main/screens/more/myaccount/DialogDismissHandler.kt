/*
 * Sends CancelState through onAction on each call; ResetPasswordDialog uses it for every dialog
 * button.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class DialogDismissHandler(private val onAction: (MyAccountState) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.CancelState.instance)
    }
}
