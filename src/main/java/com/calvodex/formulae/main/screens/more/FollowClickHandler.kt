/*
 * Turns an (id, isDriver) callback into a FollowDetailClick action and passes it to onAction.
 */
package com.calvodex.formulae.main.screens.more

class FollowClickHandler(
    private val onAction: (MoreAction) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(id: String, isDriver: Boolean) {
        onAction(
            MoreAction.FollowDetailClick(id, isDriver)
        )
    }
}
