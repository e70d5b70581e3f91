package com.calvodex.formulae.common.base.values

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * An icon's values given as plain numbers: size, start margin and end margin in dp. [angle] is passed by
 * callers but [ItemIconValues] has no rotation, so it is not applied.
 */
fun IconValue(painter: Painter, iconSize: Int, startMargin: Int, angle: Float, tint: Color, endMargin: Int): ItemIconValues =
    ItemIconValues(painter = painter, iconSize = iconSize.dp, startMargin = startMargin.dp, endMargin = endMargin.dp, tint = tint)
