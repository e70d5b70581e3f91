package com.calvodex.data.remote.models

import hg.c_2

/**
 * All three fields are non-nullable, unlike most other remote models here.
 */
data class MapFeatureRemote(
    @c_2("type") val type: String,
    @c_2("properties") val properties: MapPropertiesRemote,
    @c_2("geometry") val geometry: MapGeometryRemote,
)
