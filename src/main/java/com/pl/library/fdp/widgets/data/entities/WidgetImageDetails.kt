/*
 * Image width, height and aspect ratio, stored as given, with no check that the ratio equals width
 * divided by height.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

data class WidgetImageDetails(
    val width: Int,
    val height: Int,
    val aspectRatio: Float
): Serializable
