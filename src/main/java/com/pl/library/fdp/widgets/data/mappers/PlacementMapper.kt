/*
 * Maps a placement DTO to a Placement and delegates the widget config to the injected config
 * mapper.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.Placement
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class PlacementMapper(
    private val configMapper: EntityMapper<in PlacementDto.Config, out WidgetConfig>
) : EntityMapper<PlacementDto?, Placement>() {
    override fun invoke(data: PlacementDto?): Placement {
        // A null DTO or missing ids give empty strings. The possibly null config is still passed
        // on, and configMapper decides how to handle it.
        return Placement(
            placementId = data?.placementId.orEmpty(),
            variantId = data?.variantId.orEmpty(),
            config = configMapper(data?.config)
        )
    }
}
