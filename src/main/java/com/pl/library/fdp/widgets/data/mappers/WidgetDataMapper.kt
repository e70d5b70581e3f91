/*
 * Picks one localization out of a placement config and converts its parts into WidgetData through
 * the injected text, image, position and delay mappers. The device language tag from systemService
 * decides which translation is used, and en-GB is the fallback, then any remaining entry.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetData
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetPosition
import com.pl.library.fdp.widgets.data.entities.WidgetText
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class WidgetDataMapper(
    private val textMapper: EntityMapper<in PlacementDto.Text, WidgetText>,
    private val imageMapper: EntityMapper<in PlacementDto.ImageDto, WidgetImage>,
    private val positionMapper: EntityMapper<in PlacementDto.PositionDto, WidgetPosition?>,
    private val renderDelayMapper: EntityMapper<in PlacementDto.DelayDto, Long>,
    private val systemService: SystemService
) : EntityMapper<PlacementDto.Config?, WidgetData>() {

    override fun invoke(data: PlacementDto.Config?): WidgetData {
        // A config with no translations map, or with an empty one, is rejected with
        // IllegalArgumentException, so callers must expect this mapper to throw.
        val translations = data?.translations ?: throw IllegalArgumentException()
        if (translations.isEmpty()) throw IllegalArgumentException()

        // Prefer the device language, then the default language, then any available translation
        val languageTag = systemService.getLanguageTag()
        // For example, a device tag of fr-FR with translations for de-DE and en-GB selects en-GB.
        // With only de-DE and es-ES, it takes the first key in the map's iteration order.
        val languageCode = when {
            translations.containsKey(languageTag) -> languageTag
            translations.containsKey(DEFAULT_LANGUAGE_TAG) -> DEFAULT_LANGUAGE_TAG
            else -> translations.keys.first()
        }
        val localizations = translations[languageCode]
        // A missing CTA URL becomes an empty string, while the other fields go to their mappers
        // even when null.
        return WidgetData(
            title = textMapper(localizations?.title),
            description = textMapper(localizations?.description),
            ctaText = textMapper(localizations?.ctaText),
            ctaUrl = localizations?.ctaUrl?.data ?: "",
            image = imageMapper(localizations?.image),
            foregroundImage = imageMapper(localizations?.foregroundImage),
            widgetPosition = positionMapper(localizations?.position),
            renderDelayMillis = renderDelayMapper(localizations?.delay)
        )
    }

    companion object {
        private const val DEFAULT_LANGUAGE_TAG = "en-GB"
    }
}
