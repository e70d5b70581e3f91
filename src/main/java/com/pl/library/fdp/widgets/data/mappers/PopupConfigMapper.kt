/*
 * Maps placement data to a popup configuration by selecting Default, Template2 or Template3 from
 * the template, and every popup variant carries the render delay. A null placement or any other
 * template returns WidgetConfig.Unsupported rather than throwing.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetTemplate

class PopupConfigMapper : EntityMapper<PlacementData?, WidgetConfig>() {
    override fun invoke(data: PlacementData?): WidgetConfig {
        // Data is smart-cast to non-null in each named branch, since data?.template can match a
        // non-null enum constant only when data exists. Null data reaches else.
        return when (data?.template) {
            WidgetTemplate.Default -> WidgetConfig.Popup.DefaultTemplate(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                renderDelayMillis = data.config.renderDelayMillis
            )

            // Template2 and Template3 take identical fields and both carry the foreground image,
            // which the Default template leaves out.
            WidgetTemplate.Template2 -> WidgetConfig.Popup.Template2(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                foregroundImage = data.config.foregroundImage,
                renderDelayMillis = data.config.renderDelayMillis
            )

            // Template3 is built from exactly the same fields as Template2, and only the resulting
            // class differs, so a renderer can tell the two apart.
            WidgetTemplate.Template3 -> WidgetConfig.Popup.Template3(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                foregroundImage = data.config.foregroundImage,
                renderDelayMillis = data.config.renderDelayMillis
            )

            else -> WidgetConfig.Unsupported
        }
    }
}
