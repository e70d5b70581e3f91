package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Dispatches MyAccountAction.Back every time it is invoked.
 */
class BackClickHandler(private val onAction: (MyAccountAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountAction.Back)
    }
}
