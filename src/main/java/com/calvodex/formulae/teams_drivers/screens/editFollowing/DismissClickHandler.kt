/*
 * Wraps the shared action callback in a no-argument click lambda, and every invoke sends the same
 * singleton action object.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

internal class DismissClickHandler(
    private val onAction: (EditFollowingAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(EditFollowingAction.ConfirmClick)
    }
}
