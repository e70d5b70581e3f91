package com.calvodex.data.remote.models

import com.calvodex.domain.models.Coordinates
import hg.c_2

/**
 * Holds the domain Coordinates type directly, not a separate remote model.
 */
internal data class MapGeometryRemote(
  @c_2("type")
  val type: GeometryTypeRemote,
  @c_2("coordinates")
  val coordinates: Coordinates,
)
