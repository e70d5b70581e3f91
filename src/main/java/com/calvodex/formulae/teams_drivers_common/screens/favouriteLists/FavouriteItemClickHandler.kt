/*
 * Per-row click handler: on a selection change it sends FavouriteListAction.OnRowClick with the id
 * of state.data[index], so index must lie within that list.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class FavouriteItemClickHandler(
    private val onEvent: (FavouriteListAction) -> Unit,
    private val state: FavouriteListScreenState<FavouriteEntity>,
    private val index: Int
) : (Boolean) -> (Unit) {

    override fun invoke(
        selected: Boolean
    ) = onEvent(FavouriteListAction.OnRowClick(state.data[index].data.id))
}
