package com.calvodex.formulae.video_player.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class PixelToDpStateUpdater(val density: Density, val sizeState: MutableState<Dp>) :
    (IntSize) -> Unit {

    override fun invoke(p1: IntSize) {
        val widthPx = p1.width

        // Only a size still at 0 dp is overwritten, so the first measurement is stored.
        if (sizeState.value == Dp(0f)) {
            // At density 2.0, 300 px becomes 150 dp.
            val dp = with(density) { widthPx.toDp() }
            sizeState.value = dp
        }
    }
}
