/*
 * Wraps an action callback as a no-argument function that requests a reload each time it is
 * invoked.
 */
package com.calvodex.formulae.main

class ActionDispatcher(private val onAction: (MainAction) -> Unit) : () -> Unit {
    override fun invoke() {
        this.onAction(MainAction.ReloadAction)
    }
}
