/*
 * Removes the user's system font scale from text sizes, so text renders at its unscaled size.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun applyDensityScaledStyle(textStyle: TextStyle): TextStyle {
    return textStyle.copy(
        fontSize = densityScaledSize(textStyle.fontSize),
    )
}

@Composable
fun densityScaledSize(sp: TextUnit): TextUnit {
    // Dividing by fontScale undoes the scaling: 16.sp at fontScale 1.25 becomes 12.8.sp, which
    // renders like 16.sp at scale 1.
    val density = LocalDensity.current.fontScale
    return sp / density
}
