/*
 * Groups a list of map features with an optional file URL.
 */
package com.calvodex.domain.models

data class GeoJsonData(
    val features: List<MapFeature>,
    val fileUrl: String?,
)
