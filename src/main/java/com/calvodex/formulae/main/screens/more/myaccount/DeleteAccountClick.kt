/*
 * Click callback that reports a delete-account request by passing DeleteAccountState.instance to
 * onAction.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class DeleteAccountClick(val onAction: (MyAccountState) -> Unit) : () -> Unit {
   override fun invoke() {
        onAction(MyAccountState.DeleteAccountState.instance)
    }
}
