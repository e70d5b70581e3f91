/*
 * Layout callback that records the anchor's measured size, so the dropdown can match its width.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DropdownAnchorSizeSetter(
    private val sizeState: MutableState<Size>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Converts the integer pixel size to a float Size; readers of this state recompose
        // whenever the anchor is laid out again.
        sizeState.value = coordinates.size.toSize()
    }
}
