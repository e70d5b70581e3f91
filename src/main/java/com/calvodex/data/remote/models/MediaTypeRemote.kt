/*
 * Lists the media kinds the remote data names; Gson maps each JSON string to a constant through
 * its SerializedName, and value holds that same string.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

internal enum class MediaTypeRemote(val value: String) {
  @SerializedName("Flag")
  FLAG("Flag"),

  @SerializedName("Hero")
  HERO("Hero"),

  @SerializedName("Track")
  TRACK("Track"),

  @SerializedName("Car")
  CAR("Car"),

  @SerializedName("Profile")
  PROFILE("Profile"),

  @SerializedName("Background")
  BACKGROUND("Background"),

  @SerializedName("Icon")
  ICON("Icon"),

  @SerializedName("Logo")
  LOGO("Logo"),
}
