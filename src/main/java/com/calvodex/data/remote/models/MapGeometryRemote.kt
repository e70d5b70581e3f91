/*
 * Gson-parsed map geometry: a geometry type and its coordinates, from keys "type" and
 * "coordinates".
 */
package com.calvodex.data.remote.models

import com.calvodex.domain.models.Coordinates
import com.google.gson.annotations.SerializedName

data class MapGeometryRemote(
  @SerializedName("type")
  val type: GeometryTypeRemote,
  @SerializedName("coordinates")
  val coordinates: Coordinates,
)
