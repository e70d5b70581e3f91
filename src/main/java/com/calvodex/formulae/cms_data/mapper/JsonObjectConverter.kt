/*
 * Converts kotlinx.serialization JSON trees into plain Kotlin maps, lists and scalars. map
 * delegates to toMap, which recurses through toPlainValue for each value, so nulls are dropped at
 * every depth and a null object yields an empty map.
 */
package com.calvodex.formulae.cms_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Recursively converts a [JsonObject] into a plain Kotlin object tree
 * composed of [Map], [List], and primitive values ([String], [Int], [Long], [Boolean], [Double], [Float]).
 */
object JsonObjectConverter : Mapper<JsonObject, Map<String, Any>>() {

    override fun map(from: JsonObject): Map<String, Any> = toMap(from)

    @JvmStatic
    fun toMap(jsonObject: JsonObject?): Map<String, Any> =
        jsonObject?.mapNotNull { (key, element) ->
            toPlainValue(element)?.let { key to it }
        }?.toMap() ?: emptyMap()

    fun toPlainValue(element: JsonElement): Any? = when (element) {
        is JsonPrimitive -> with(element.content) {
            // Parse order decides the type: "42" gives Int, "3000000000" Long, "true" Boolean and
            // "1.5" Double. Quoted strings are parsed the same way, and JsonNull ("null") matches
            // none of them, so it yields null.
            toIntOrNull()
                ?: toLongOrNull()
                ?: element.booleanOrNull
                ?: toDoubleOrNull()
                ?: toFloatOrNull()
                ?: if (element is JsonNull) null else this
        }
        is JsonArray -> element.mapNotNull { toPlainValue(it) }
        is JsonObject -> toMap(element)
        else -> null
    }
}
