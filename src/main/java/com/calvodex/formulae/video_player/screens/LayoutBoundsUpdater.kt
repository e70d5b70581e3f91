/*
 * Layout callback matching the onGloballyPositioned signature that stores the node's bounds
 * relative to the root in rectState.
 */
package com.calvodex.formulae.video_player.screens

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

internal class LayoutBoundsUpdater(
    private val rectState: MutableState<Rect?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(position: LayoutCoordinates) {
        // Each layout pass overwrites the value; toAndroidRect converts the float bounds into
        // integer pixel edges.
        rectState.value = position.boundsInRoot().toAndroidRect()
    }
}
