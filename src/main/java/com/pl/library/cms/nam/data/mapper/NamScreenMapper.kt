/*
 * Turns a GetScreenQuery screen into a NamScreenEntity: its name/value properties become a string
 * map that a caller-supplied function converts to the typed properties, and each widget is
 * converted by NamWidgetMapper.
 */
package com.pl.library.cms.nam.data.mapper

import com.pl.library.cms.nam.data.GetScreenQuery
import com.pl.library.cms.nam.domain.entity.NamScreenEntity

class NamScreenMapper(
    private val namWidgetMapper: NamWidgetMapper
) {
    private fun GetScreenQuery.Screen.propertiesMap(): Map<String, String> =
        properties()?.map { property ->
            val name = property.name().orEmpty()
            val value = property.value().orEmpty()
            name to value
        }?.toMap().orEmpty()

    fun <T> mapFrom(
        from: GetScreenQuery.Screen,
        propertiesMapper: (Map<String, String>) -> T
    ): NamScreenEntity<T> =
        NamScreenEntity(
            properties = propertiesMapper(from.propertiesMap()),
            widgets = from.widgets()?.map { namWidgetMapper.mapFrom(it) }.orEmpty()
        )
}
