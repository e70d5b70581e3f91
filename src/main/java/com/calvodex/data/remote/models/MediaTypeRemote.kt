package com.calvodex.data.remote.models

import hg.c_2

/**
 * Each annotation string repeats its value, so renaming one means changing both.
 */
internal enum class MediaTypeRemote(val value: String) {
  @c_2("Flag")
  FLAG("Flag"),

  @c_2("Hero")
  HERO("Hero"),

  @c_2("Track")
  TRACK("Track"),

  @c_2("Car")
  CAR("Car"),

  @c_2("Profile")
  PROFILE("Profile"),

  @c_2("Background")
  BACKGROUND("Background"),

  @c_2("Icon")
  ICON("Icon"),

  @c_2("Logo")
  LOGO("Logo"),
}
