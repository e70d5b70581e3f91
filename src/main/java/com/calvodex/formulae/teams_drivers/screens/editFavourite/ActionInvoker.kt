package com.calvodex.formulae.teams_drivers.screens.editFavourite

/**
 * Wraps onAction as a no-argument callback that always sends Cancel.
 */
class ActionInvoker(private val onAction: (EditFavouriteAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(EditFavouriteAction.Cancel)
    }
}
