package com.calvodex.formulae.common.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The colour of a hex code (without '#'), as [hexToColor]. */
fun String.toColor(): Color = hexToColor(this)

/** The shimmering placeholder under the name the favourite stats placeholders use. */
fun Modifier.placeholder(visible: Boolean, color: Color = Color.Unspecified, shape: Shape? = null): Modifier =
    shimmerPlaceholder(visible, color, shape)
