/*
 * Bundles the painter, optional accessibility description, size, start and end margins and tint
 * used to draw an icon; only painter lacks a default.
 */
package com.calvodex.formulae.common.base.values

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ItemIconValues(
    val painter: Painter,
    val contentDescription: String? = null,
    val iconSize: Dp = 24.dp,
    val startMargin: Dp = 0.dp,
    val endMargin: Dp = 0.dp,
    val tint: Color = Color.Unspecified
)
