/*
 * Item renderer for the favourites LazyColumn: for the row index it receives, it draws
 * FavouriteItem from the matching state.data entry and then a divider.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class FavouriteItemContent(
    private val state: FavouriteListScreenState<FavouriteEntity>,
    private val onEvent: (FavouriteListAction) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        rowId: Int
    ) {
        // The click handler gets the same state and rowId, so a click reports the id of the row
        // drawn here.
        FavouriteItem(
            favourite = state.data[rowId].data,
            isSelected = state.data[rowId].selected,
            onChange = FavouriteItemClickHandler(onEvent, state, rowId),
        )

        // Drawn after every row, including the last one.
        Divider(color = AppColors.SurfaceVariant)
    }
}
