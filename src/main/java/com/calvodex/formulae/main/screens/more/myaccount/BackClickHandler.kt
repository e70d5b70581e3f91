package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Dispatches MyAccountState.ContentState.instance every time it is invoked.
 */
class BackClickHandler(private val onAction: (MyAccountState) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.ContentState.instance)
    }
}
