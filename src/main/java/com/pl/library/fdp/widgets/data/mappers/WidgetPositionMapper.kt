/*
 * Reads a position payload and returns Top or Bottom with its enabled flag, or null when the text
 * names neither. Matching is by substring and top is checked first, so a value containing both,
 * such as "top-bottom", becomes Top.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.Position
import com.pl.library.fdp.widgets.data.entities.WidgetPosition
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class WidgetPositionMapper : EntityMapper<PlacementDto.PositionDto?, WidgetPosition?>() {
    override fun invoke(data: PlacementDto.PositionDto?): WidgetPosition? {
        // Enabled defaults to false when the payload or its flag is missing.
        val enabled = data?.enabled ?: false
        return when {
            data?.data?.contains(TOP_VALUE) == true -> WidgetPosition(
                position = Position.Top,
                enabled = enabled
            )

            data?.data?.contains(BOTTOM_VALUE) == true -> WidgetPosition(
                position = Position.Bottom,
                enabled = enabled
            )

            else -> null
        }
    }

    companion object {
        private const val TOP_VALUE = "top"
        private const val BOTTOM_VALUE = "bottom"
    }
}
