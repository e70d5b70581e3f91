/*
 * Pairs a geometry type with its coordinates as one immutable value.
 */
package com.calvodex.domain.models

data class MapGeometry(
    val type: GeometryType,
    val coordinates: Coordinates
)
