/*
 * Gson converter that writes Coordinates as longitude-first arrays with 0.0 as a third value,
 * choosing point or list form by whether latLngArray is null.
 */
package com.calvodex.data.remote.converters

import com.calvodex.domain.models.Coordinates

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class CoordinatesSerializer : JsonSerializer<Coordinates> {
    override fun serialize(src: Coordinates?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        if (src == null) {
            return JsonArray()
        }

        // Written back as [longitude, latitude, 0.0]
        val jsonArray = JsonArray()
        // Point form: latLng (52.1, 10.5) writes [10.5, 52.1, 0.0], and a null latLng writes [0.0,
        // 0.0, 0.0].
        if (src.latLngArray == null) {
            jsonArray.add(src.latLng?.second ?: 0.0)
            jsonArray.add(src.latLng?.first ?: 0.0)
            jsonArray.add(0.0)
            return jsonArray
        } else {
            // List form is always two levels deep: [[lon, lat, 0.0], ...].
            src.latLngArray.forEach { latLng ->
                val latLngJsonArray = JsonArray()
                latLngJsonArray.add(latLng.second)
                latLngJsonArray.add(latLng.first)
                latLngJsonArray.add(0.0)
                jsonArray.add(latLngJsonArray)
            }
        }
        return jsonArray
    }
}
