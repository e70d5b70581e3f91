/*
 * Maps placement data to an interstitial configuration, which exists only for the Default
 * template. Null data or any other template gives WidgetConfig.Unsupported.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetTemplate

class InterstitialConfigMapper : EntityMapper<PlacementData?, WidgetConfig>() {
    override fun invoke(data: PlacementData?): WidgetConfig {
        return if (data?.template == WidgetTemplate.Default) {
            // Unlike the inline banner, the interstitial keeps the render delay but carries no
            // foreground image.
            WidgetConfig.Interstitial.DefaultTemplate(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                renderDelayMillis = data.config.renderDelayMillis
            )
        } else {
            WidgetConfig.Unsupported
        }
    }
}
