/*
 * Builds a widget configuration from a raw placement config in two stages. First, dataMapper turns
 * the config into localized WidgetData. Then widgetMapper turns the resulting PlacementData into a
 * WidgetConfig. Type and template are looked up null-safely from the widget block before
 * dataMapper runs, and if dataMapper throws, the exception propagates and widgetMapper is never
 * called.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetData
import com.pl.library.fdp.widgets.data.entities.WidgetType
import com.pl.library.fdp.widgets.data.entities.WidgetTemplate
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class PlacementConfigMapper(
    private val dataMapper: EntityMapper<in PlacementDto.Config, WidgetData>,
    private val widgetMapper: EntityMapper<in PlacementData, out WidgetConfig>
) : EntityMapper<PlacementDto.Config?, WidgetConfig>() {
    override fun invoke(data: PlacementDto.Config?): WidgetConfig {
        return widgetMapper(
            PlacementData(
                type = WidgetType.get(data?.widget?.type),
                template = WidgetTemplate.get(data?.widget?.template),
                config = dataMapper(data)
            )
        )
    }
}
