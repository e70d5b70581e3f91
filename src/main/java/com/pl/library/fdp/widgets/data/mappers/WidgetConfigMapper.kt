/*
 * Picks the mapper that matches a placement's widget type and hands it the whole placement, so
 * each widget kind has its own mapping.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

internal class WidgetConfigMapper(
    private val promoMapper: EntityMapper<PlacementData, out WidgetConfig>,
    private val interstitialMapper: EntityMapper<PlacementData, out WidgetConfig>,
    private val popupMapper: EntityMapper<PlacementData, out WidgetConfig>,
    private val pinnedPromoMapper: EntityMapper<PlacementData, out WidgetConfig>
) : EntityMapper<PlacementData, WidgetConfig>() {

    /**
     * A null input, or any type other than the four handled ones, maps to WidgetConfig.Unsupported
     * instead of failing.
     */
    override operator fun invoke(input: PlacementData?): WidgetConfig = when (input?.type) {
        WidgetType.Promo -> promoMapper(input)
        WidgetType.Interstitial -> interstitialMapper(input)
        WidgetType.Popup -> popupMapper(input)
        WidgetType.Pinned -> pinnedPromoMapper(input)
        else -> WidgetConfig.Unsupported
    }
}
