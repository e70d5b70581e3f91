/*
 * Maps the GeoJSON geometry type strings to enum constants, and value keeps the same string.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

enum class GeometryTypeRemote(val value: String) {
    @SerializedName("LineString")
    LINE("LineString"),

    @SerializedName("Polygon")
    POLYGON("Polygon"),
}
