/*
 * Turns placement data into an inline banner configuration by choosing the banner variant from the
 * template and copying the localized fields across. A null placement, or any template other than
 * Default, Template2 or Template3, yields WidgetConfig.Unsupported, so callers get a result rather
 * than an exception.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetTemplate

class InLineBannerConfigMapper : EntityMapper<PlacementData?, WidgetConfig>() {

    override fun invoke(data: PlacementData?): WidgetConfig {
        // In each named branch, data is smart-cast to non-null, because data?.template can equal a
        // non-null enum constant only when data exists. A null data always falls through to else.
        return when (data?.template) {
            WidgetTemplate.Default -> WidgetConfig.InLineBanner.DefaultTemplate(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image
            )

            // Template2 and Template3 add the foreground image that Default leaves out, and no
            // banner variant carries a render delay.
            WidgetTemplate.Template2 -> WidgetConfig.InLineBanner.Template2(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                foregroundImage = data.config.foregroundImage,
            )

            WidgetTemplate.Template3 -> WidgetConfig.InLineBanner.Template3(
                title = data.config.title,
                description = data.config.description,
                ctaText = data.config.ctaText,
                ctaUrl = data.config.ctaUrl,
                image = data.config.image,
                foregroundImage = data.config.foregroundImage,
            )

            else -> WidgetConfig.Unsupported
        }
    }
}
