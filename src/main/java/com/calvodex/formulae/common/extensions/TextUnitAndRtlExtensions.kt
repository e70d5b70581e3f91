package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

/** Receiver form of [densityScaledSize] (the teams/live parts call `14.sp.densityScaledSize()`). */
@Composable
@JvmName("densityScaledSizeOf")
fun TextUnit.densityScaledSize(): TextUnit = densityScaledSize(this)

/** Mirrors the content horizontally in right-to-left layouts (images drawn for left-to-right); unchanged otherwise. */
fun Modifier.mirrorForRtl(): Modifier = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}
