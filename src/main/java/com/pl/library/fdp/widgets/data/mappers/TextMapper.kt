package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.WidgetStyle
import com.pl.library.fdp.widgets.data.entities.WidgetText
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

/**
 * Mapper that transforms [PlacementDto.Text] to [WidgetText].
 *
 * ## Responsibilities:
 * - mapping fields from input to output
 * - replacement for null and default values
 *
 * ## Usage:
 * Requires [StyleMapper] for converting [PlacementDto.Text.styles] to [WidgetStyle]
 */
internal class TextMapper(
    private val styleMapper: EntityMapper<PlacementDto.Style, WidgetStyle>
) : EntityMapper<PlacementDto.Text?, WidgetText>() {
    /**
     * A null input still yields a WidgetText with empty data, enabled true and styles from
     * styleMapper(null), so a missing enabled flag counts as enabled.
     */
    override operator fun invoke(input: PlacementDto.Text?): WidgetText = WidgetText(
        data = input?.data.orEmpty(),
        enabled = input?.enabled ?: true,
        style = styleMapper(input?.styles)
    )
}
