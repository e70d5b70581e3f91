/*
 * Gson converter that reads a longitude-first coordinate array into Coordinates. It fills either
 * the single point or the point list, and stores each pair as (latitude, longitude).
 */
package com.calvodex.data.remote.converters

import com.calvodex.domain.models.Coordinates

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import kotlin.Pair

class CoordinatesDeserializer : JsonDeserializer<Coordinates> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Coordinates {
        // A missing or JSON null value yields Coordinates with both fields null instead of a null
        // result.
        if (json == null || json.isJsonNull) {
            return Coordinates(null, null)
        }

        // Source order is [longitude, latitude, ...]; pairs are stored as (latitude, longitude)
        val pairs = mutableListOf<Pair<Double, Double>>()
        if (json.asJsonArray[0].isJsonArray) {
            // A three-level array such as [[[10.5, 52.1], [10.6, 52.2]]] reads only its first
            // inner list, giving pairs (52.1, 10.5) and (52.2, 10.6).
            if (json.asJsonArray[0].asJsonArray[0].isJsonArray) {
                val jsonArray = json.asJsonArray[0].asJsonArray
                for (jsonElement in jsonArray) {
                    pairs.add(
                        Pair(
                            jsonElement.asJsonArray[1].asDouble,
                            jsonElement.asJsonArray[0].asDouble,
                        )
                    )
                }
            } else {
                val jsonArray = json.asJsonArray
                for (jsonElement in jsonArray) {
                    pairs.add(
                        Pair(
                            jsonElement.asJsonArray[1].asDouble,
                            jsonElement.asJsonArray[0].asDouble,
                        )
                    )
                }
            }
            return Coordinates(
                null,
                pairs,
            )
        }
        // A flat array is one point: [10.5, 52.1, 0.0] gives latLng (52.1, 10.5), and elements
        // past index 1 are ignored.
        return Coordinates(
            Pair(json.asJsonArray[1].asDouble, json.asJsonArray[0].asDouble),
            null,
        )
    }
}
