package com.calvodex.data.remote.models

import hg.c_2

/**
 * Every property may be absent; stroke opacity arrives as text, fill opacity as a number.
 */
internal data class MapPropertiesRemote(
  @c_2("name")
  val name: String?,
  @c_2("stroke")
  val stroke: String?,
  @c_2("stroke-opacity")
  val strokeOpacity: String?,
  @c_2("stroke-width")
  val strokeWidth: Float?,
  @c_2("fill")
  val fill: String?,
  @c_2("fill-opacity")
  val fillOpacity: Double?,
)
