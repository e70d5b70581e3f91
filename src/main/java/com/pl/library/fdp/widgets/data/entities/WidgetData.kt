/*
 * Mapped widget content: three texts, a CTA link, two images, an optional position and a render
 * delay in milliseconds.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetData(
    val title: WidgetText,
    val description: WidgetText,
    val ctaText: WidgetText,
    val ctaUrl: String,
    val image: WidgetImage,
    val foregroundImage: WidgetImage,
    val widgetPosition: WidgetPosition?,
    val renderDelayMillis: Long
)
