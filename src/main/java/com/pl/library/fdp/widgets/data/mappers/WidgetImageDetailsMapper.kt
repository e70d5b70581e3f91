/*
 * Converts image dimension data into WidgetImageDetails, using 0 for a missing width or height and
 * 0f for a missing aspect ratio, so a null input yields all-zero details.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class WidgetImageDetailsMapper : EntityMapper<PlacementDto.Image?, WidgetImageDetails>() {
    override fun invoke(data: PlacementDto.Image?): WidgetImageDetails {
        return WidgetImageDetails(
            width = data?.width ?: 0,
            height = data?.height ?: 0,
            aspectRatio = data?.aspectRatio ?: 0f
        )
    }
}
