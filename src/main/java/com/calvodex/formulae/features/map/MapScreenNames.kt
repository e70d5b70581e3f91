package com.calvodex.formulae.features.map

import com.calvodex.data.logging.Logger
import com.calvodex.domain.preferences.AppPreferences

// Names the map screen calls, joined to the older classes' members.

/** An error line built from a format and its arguments. */
fun Logger.error(format: String, vararg args: Any?) = error(String.format(format, *args))

/** Stores [value] under [key] (value first, as the preferences' writers take it). */
fun AppPreferences.setBoolean(value: Boolean, key: String) = putBoolean(value, key)
