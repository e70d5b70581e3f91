package com.calvodex.formulae.live_hub.components

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Keeps the inline player's window bounds in [bounds] (read by VideoFullscreenAction for the
 * picture-in-picture source rectangle) each time the player is positioned.
 */
internal class PlayerBoundsUpdater(private val bounds: MutableState<Rect>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val r = coordinates.boundsInWindow()
        bounds.value = Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt())
    }
}
