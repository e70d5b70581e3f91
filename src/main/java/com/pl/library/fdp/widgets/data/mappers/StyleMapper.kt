package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.WidgetStyle
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

/**
 * Mapper that transforms [PlacementDto.Style] to [WidgetStyle].
 *
 * ## Responsibilities:
 * - no transformation of style, mapping input to output
 * - replacing [INHERIT_VALUE] fields
 *
 * ## Usage:
 * Does not require dependencies.
 */
internal class StyleMapper : EntityMapper<PlacementDto.Style?, WidgetStyle>() {
    companion object {
        private const val INHERIT_VALUE = "inherit"
        private const val DEFAULT_FONT_SIZE = "16.0"
        private const val EMPTY_STRING = ""
    }

    /**
     * Null or "inherit" values fall back: colors to an empty string, font size to 16.0. A
     * non-numeric fontSize makes toFloat throw NumberFormatException.
     */
    override operator fun invoke(input: PlacementDto.Style?): WidgetStyle = WidgetStyle(
        color = input?.color.takeIf { it != INHERIT_VALUE } ?: EMPTY_STRING,
        fontSize = (input?.fontSize.takeIf { it != INHERIT_VALUE } ?: DEFAULT_FONT_SIZE).toFloat(),
        backgroundColor = input?.backgroundColor.takeIf { it != INHERIT_VALUE } ?: EMPTY_STRING
    )
}
