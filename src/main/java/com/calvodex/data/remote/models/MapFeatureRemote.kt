/*
 * One GeoJSON feature as Gson reads it: a type string, its properties and its geometry.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class MapFeatureRemote(
    @SerializedName("type") val type: String,
    @SerializedName("properties") val properties: MapPropertiesRemote,
    @SerializedName("geometry") val geometry: MapGeometryRemote,
)
