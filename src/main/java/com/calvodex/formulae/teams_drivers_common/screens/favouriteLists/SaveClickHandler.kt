/*
 * Adapts an action callback into a no-argument click handler that sends
 * FavouriteListAction.NoneAction on each call.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

internal class SaveClickHandler(
    private val onSaveClick: (FavouriteListAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        onSaveClick(FavouriteListAction.NoneAction)
    }
}
