/*
 * Supplies LazyColumn item keys by row index, using the entity id so each row's remembered state
 * follows its entity when the list reorders.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class FavouriteItemKeyProvider(
    private val state: FavouriteListScreenState<FavouriteEntity>
) : (Int) -> (Any) {

    override fun invoke(
        rowId: Int
    ) = state.data[rowId].data.id
}
