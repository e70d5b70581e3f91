/*
 * Turns a clicked tab index into a new TabClicked action on each call, passing the index through
 * unchecked.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

internal class TabClickedHandler(
    private val onAction: (EditFollowingAction) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onAction(EditFollowingAction.TabClicked(index))
    }
}
