/*
 * Singleton supplier, and every call returns FavouriteListsEvent.OnRemoveClick.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

object EmptyListProvider : () -> (FavouriteListsEvent) {
    
    override fun invoke(): FavouriteListsEvent = FavouriteListsEvent.OnRemoveClick
}
