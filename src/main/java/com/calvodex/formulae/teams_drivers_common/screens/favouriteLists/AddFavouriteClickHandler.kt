/*
 * Adapts an action callback into a no-argument handler, and each call sends
 * FavouriteListAction.BackAction.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

internal class AddFavouriteClickHandler(
    private val onAddClick: (FavouriteListAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAddClick(FavouriteListAction.BackAction)
    }
}
