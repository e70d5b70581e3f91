/*
 * One map feature holding a type string, its properties and its geometry, as listed in
 * GeoJsonData.
 */
package com.calvodex.domain.models

data class MapFeature(
    val type: String,
    val properties: MapProperties,
    val geometry: MapGeometry
)
