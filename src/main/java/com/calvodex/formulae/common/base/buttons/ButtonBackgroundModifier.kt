/*
 * Returns a composable modifier factory that gives a gradient background, or a plain Modifier when
 * the brush is null; the factory ignores its receiver.
 */
package com.calvodex.formulae.common.base.buttons

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

fun ButtonBackgroundModifier(gradientBrush: Brush?): @Composable Modifier.() -> Modifier = {
    gradientBrush?.let { Modifier.background(brush = it) } ?: Modifier
}
