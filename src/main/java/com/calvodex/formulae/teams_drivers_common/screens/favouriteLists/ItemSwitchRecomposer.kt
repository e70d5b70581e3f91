/*
 * Composable lambda object that draws one FavouriteItem from the favourite, selection flag and
 * change callback fixed at construction, so a different selection state needs a new instance.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

@SuppressLint("ComposableNaming")
internal class ItemSwitchRecomposer(
    private val favourite: FavouriteEntity,
    private val isSelected: Boolean,
    private val onChange: (Boolean) -> Unit,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FavouriteItem(favourite, isSelected, onChange)
    }
}
