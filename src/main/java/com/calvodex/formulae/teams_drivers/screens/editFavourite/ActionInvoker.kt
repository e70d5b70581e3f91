package com.calvodex.formulae.teams_drivers.screens.editFavourite

/**
 * Wraps onAction as a no-argument callback that always sends Dismiss (save, then the Cancel effect).
 */
class ActionInvoker(private val onAction: (EditFavouriteAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(EditFavouriteAction.Dismiss)
    }
}
