/*
 * Renders one lazy-grid cell per index from a list of nullable drivers. A present driver becomes a
 * DriverListItem showing its code, image, team colour and follow flags, with clicks wrapped in
 * DriverSelectedAction. A null entry renders an empty Box, so the grid keeps its slot.
 */
package com.calvodex.formulae.drivers_radio.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.drivers_radio.components.DriverListItem
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

class DriverRadioItemContent(
    private val drivers: List<DriverRadioEntity?>,
    private val selectedDriverId: Long?,
    private val selectable: Boolean,
    private val onItemClick: (DriverRadioEvent) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within drivers, or the list lookup throws.
        val driver = drivers[index]
        driver?.let {
            DriverListItem(
                fullName = it.driverTla,
                imageUrl = it.imageUrl,
                teamBackgroundColor = hexToColor(it.teamBackgroundColor),
                isSelected = selectedDriverId == it.id && selectable == true,
                isFollowing = driver.isFollowing,
                isFavourite = driver.isFavourite,
                onItemClick = DriverSelectedAction(onItemClick, driver),
            )
        } ?: Box(Modifier) {} // empty cell when there is no driver at this index
    }
}
