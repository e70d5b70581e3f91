/*
 * Converts a GetScreenQuery widget into a NamWidgetEntity whose properties are a flat string map.
 * mapFrom sends each property through mapToKeyValue, which drops entries without a name or value.
 * By the property's type, it rewrites JSON arrays of references or tags into comma-separated text
 * and dates into epoch milliseconds. The injected Moshi instance supplies the list adapters for
 * the two nested JSON classes.
 */
package com.pl.library.cms.nam.data.mapper

import com.pl.library.cms.nam.data.GetScreenQuery
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NamWidgetMapper(
    private val moshi: Moshi
) {
    @JsonClass(generateAdapter = true)
    data class NamWidgetReference(
        @Json(name = "reference")
        val reference: String? = null,
        @Json(name = "type")
        val type: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class NamWidgetTag(
        val id: String? = null,
        val label: String? = null
    )

    private inline fun <reified T> Moshi.fromJson(json: String): List<T>? {
        /**
         * A reified T alone cannot name List<T> at runtime, so the generic list type is built
         * explicitly for the adapter lookup.
         */
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        val adapter = this.adapter<List<T>>(type)
        return adapter.fromJson(json)
    }

    /**
     * 'Z' is matched as a literal, so the formatter's time zone is set to UTC to read the time. The
     * result is epoch milliseconds as text, and unparseable input throws ParseException.
     */
    private fun mapDate(value: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = formatter.parse(value)

        // Example: "1970-01-01T00:00:01.000Z" parses to 1000 ms after the epoch and is returned as
        // "1000".
        return date?.time.toString()
    }

    private fun mapTag(value: String): String =
        moshi.fromJson<NamWidgetTag>(value)?.let { tags ->
            tags.mapNotNull { it.label }.joinToString(separator = ",")
        } ?: ""

    private fun mapReferences(value: String): String =
        moshi.fromJson<NamWidgetReference>(value)?.let { references ->
            references.mapNotNull { cmsReference ->
                cmsReference.type?.let { type ->
                    type + cmsReference.reference?.let { ":$it" }.orEmpty()
                }
            }.joinToString(separator = ",")
        } ?: ""

    private fun mapToKeyValue(
        p: GetScreenQuery.Property1
    ): Pair<String, String>? {
        val key = p.name()
        val type = p.type()
        val value = p.value()

        // The text "null" counts as a missing value, so such properties are left out rather than
        // stored as that word.
        return if (null == key || null == value || "null" == value) {
            null
        } else {
            when (type) {
                "CONTENT_REFERENCE" -> mapReferences(value)
                "TAG" -> mapTag(value)
                "DATE" -> mapDate(value)
                else -> value
            }.let { transformedValue ->
                key to transformedValue
            }
        }
    }

    /**
     * Properties that map to null are skipped, and if two keep the same name the later one wins in
     * toMap.
     */
    fun mapFrom(from: GetScreenQuery.Widget): NamWidgetEntity {
        return NamWidgetEntity(
            title = from.title().orEmpty(),
            identifier = from.identifier().orEmpty(),
            properties = from.properties()?.mapNotNull(::mapToKeyValue)?.toMap().orEmpty()
        )
    }
}
