/*
 * Serializable text styling: colour strings, font size and background colour.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

data class WidgetStyle(
    val color: String,
    val fontSize: Float,
    val backgroundColor: String,
) : Serializable
