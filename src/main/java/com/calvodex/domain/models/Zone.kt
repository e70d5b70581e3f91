/*
 * A serializable zone with an id, names, a color string, latitude and longitude, and a ZoneType
 * held alongside a separate type name.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class Zone(
    val id: String,
    val name: String,
    val color: String,
    val displayName: String,
    val latitude: Double,
    val longitude: Double,
    val zoneType: ZoneType,
    val zoneTypeName: String
): Serializable
