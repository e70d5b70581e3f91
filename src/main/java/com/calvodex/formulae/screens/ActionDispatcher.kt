/*
 * Adapts an action callback into a click handler that sends UpdateClicked.
 */
package com.calvodex.formulae.screens

class ActionDispatcher(val onAction: (ForceUpdateAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ForceUpdateAction.UpdateClicked)
}
