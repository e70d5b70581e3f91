package com.calvodex.formulae.main.screens.more.myaccount

/**
 * Cancel changes: dispatches RefreshState, which puts back the loaded choices.
 */
class BackClickHandler(private val onAction: (MyAccountState) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.RefreshState.instance)
    }
}
