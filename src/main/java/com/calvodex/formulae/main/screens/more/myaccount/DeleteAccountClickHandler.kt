package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Dispatches MyAccountState.DeleteAccountState every time it is invoked.
 */
class DeleteAccountClickHandler(
    private val onAction: (MyAccountState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.DeleteAccountState.instance)
    }
}
