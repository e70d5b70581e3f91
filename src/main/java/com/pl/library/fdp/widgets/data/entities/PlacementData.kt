/*
 * Input to the type-specific mappers: the widget type, its template and its content.
 */
package com.pl.library.fdp.widgets.data.entities

data class PlacementData(
    val type: WidgetType,
    val template: WidgetTemplate,
    val config: WidgetData
)
