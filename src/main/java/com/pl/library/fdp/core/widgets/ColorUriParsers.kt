/*
 * Parses strings into color ints or Uris, returning a default or null rather than throwing.
 */
package com.pl.library.fdp.core.widgets

import android.graphics.Color
import android.net.Uri

fun String.parseColorOrDefault(defaultColor: Int): Int = try {
    Color.parseColor(this)
} catch (e: Exception) {
    defaultColor
}

fun Uri?.orEmptyUri(): Uri = this ?: Uri.EMPTY

fun String.toUriOrNull(): Uri? = try {
    Uri.parse(this).takeIf { it != Uri.EMPTY }
} catch (e: Exception) {
    null
}

internal fun String.parseRgbaColorOrDefault(defaultColor: Int = 0) = try {
    // For example rgba(255, 0, 0, 0.5) gives argb(127, 255, 0, 0); any other format falls through
    // to parseColorOrDefault.
    val res = this.substringAfter("(").substringBefore(")").split(",").map { it.trim() }
    Color.argb((res[3].toFloat() * 255).toInt(), res[0].toInt(), res[1].toInt(), res[2].toInt())
} catch (e: Exception) {
    this.parseColorOrDefault(defaultColor)
}
