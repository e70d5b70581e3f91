package com.calvodex.formulae.video_player.screens

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Stores the bounds of the laid out node, in root coordinates,
 * into [boundsState].
 */
class LayoutBoundsUpdater2(
    val boundsState: MutableState<Rect>
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on each layout pass, so boundsState always holds the latest root-relative bounds as
     * whole-pixel Rect values.
     */
    override fun invoke(lc: LayoutCoordinates) {
        boundsState.value = lc.boundsInRoot().toAndroidRect()
    }
}
