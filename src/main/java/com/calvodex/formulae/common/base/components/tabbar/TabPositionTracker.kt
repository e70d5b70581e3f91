/*
 * Position callback that finds where an element sits inside its parent. Only for an element at x
 * 0, it copies widthState's value into heightState.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class TabPositionTracker(val widthState: MutableState<Int>, val heightState: MutableState<Int>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // With no parent coordinates the offset counts as zero, so the copy still happens. For
        // example, x 0 copies 48 into heightState, while x 150 does nothing.
        val offset: Offset = coords.parentCoordinates?.localPositionOf(
            sourceCoordinates = coords,
            relativeToSource = Offset(0f, 0f)
        ) ?: Offset(0f, 0f)
        if (offset.x == 0f) {
            heightState.value = widthState.value
        }
    }

}
