/*
 * Draws a vertical divider line as a Box whose width is the thickness and whose height is given in
 * dp, filled with a colour that defaults to the theme's onSurface at 12% alpha, with an optional
 * start indent.
 */
package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    height: Float = 32f,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Float = 1f,
    startIndent: Float = 0f,
) {
    // With no indent an empty Modifier is chained, so no padding node is added.
    val padding = if (startIndent == 0f) Modifier else Modifier.padding(start = startIndent.dp)

    // A zero thickness draws a single-pixel line
    val targetThickness = if (thickness.dp == 0.dp) {
        // One physical pixel in dp: on a density of 2.0 this gives 0.5.dp, which renders as
        // exactly one pixel.
        val density: Density = LocalDensity.current
        (1f / density.density).dp
    } else {
        thickness.dp
    }

    // Padding comes before width and background, so the indent adds empty space beside the line
    // and the colour fills only the thickness.
    Box(
        modifier = modifier
            .then(padding)
            .width(targetThickness)
            .height(height.dp)
            .background(color = color)
    )
}
