/*
 * A callable object that, on each call, writes the layout's window-relative bounds as an android
 * Rect into the shared MutableState, so anything reading that state sees the latest position.
 */
package com.calvodex.formulae.live_hub.components

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class BoundsCaptureLambda(
    val bounds: MutableState<Rect>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        bounds.value = it.boundsInWindow().toAndroidRect()
    }
}
