/*
 * Maps placement data to a pinned promo configuration, supported only for the Default template.
 * Null data or any other template gives WidgetConfig.Unsupported.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetTemplate

class PinnedPromoConfigMapper : EntityMapper<PlacementData?, WidgetConfig>() {
    override fun invoke(data: PlacementData?): WidgetConfig {
        // Of these config mappers, only the pinned promo reads widgetPosition. That value can be
        // null when the position text names neither top nor bottom.
        return if (data?.template == WidgetTemplate.Default) {
            // The foreground image comes from the shared foreground image field.
            WidgetConfig.PinnedPromo.DefaultTemplate(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                position = data.config.widgetPosition,
                foregroundImage = data.config.foregroundImage,
                renderDelayMillis = data.config.renderDelayMillis
            )
        } else {
            WidgetConfig.Unsupported
        }
    }
}
