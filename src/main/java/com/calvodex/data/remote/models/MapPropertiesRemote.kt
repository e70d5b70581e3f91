/*
 * Holds optional map naming and styling properties parsed by Gson; every field is nullable, so a
 * JSON key that is absent becomes null.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class MapPropertiesRemote(
  @SerializedName("name")
  val name: String?,
  @SerializedName("stroke")
  val stroke: String?,
  @SerializedName("stroke-opacity")
  val strokeOpacity: String?,
  @SerializedName("stroke-width")
  val strokeWidth: Float?,
  @SerializedName("fill")
  val fill: String?,
  @SerializedName("fill-opacity")
  val fillOpacity: Double?,
)
