/*
 * Singleton supplier, and every call returns FavouriteListsEvent.OnAddClick.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

object NullErrorProvider : () -> (FavouriteListsEvent) {
    
    override fun invoke(): FavouriteListsEvent = FavouriteListsEvent.OnAddClick
}
