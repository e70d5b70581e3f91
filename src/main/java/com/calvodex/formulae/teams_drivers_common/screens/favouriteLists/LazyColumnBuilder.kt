/*
 * Fills a LazyColumn with one item per entry in state.data, with keys from
 * FavouriteItemKeyProvider and rows from FavouriteItemContent. Both read the same state snapshot,
 * so a key and its row always refer to the same entry. An empty list adds no items.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.foundation.lazy.LazyListScope
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class LazyColumnBuilder(
    private val state: FavouriteListScreenState<FavouriteEntity>,
    private val onEvent: (FavouriteListAction) -> Unit
) : (LazyListScope) -> Unit {
    
    override fun invoke(
        lazyListScope: LazyListScope,
    ) = lazyListScope.items(
        count = state.data.size,
        key = FavouriteItemKeyProvider(state),
        itemContent = FavouriteItemContent(state, onEvent),
    )
}
