/*
 * Measure step that measures the child with the incoming constraints and stores its width in
 * widthState. It reports a layout as wide as maxWidth and as tall as heightState's current value.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class TabRowMeasure2(
    val widthState: MutableState<Int>,
    val heightState: MutableState<Int>
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult = scope.run {
        val placeable = measurable.measure(constraints)
        widthState.value = placeable.width
        // Reading heightState here re-runs measurement when it changes. While it is 0 the layout
        // has zero height, yet the child is still placed at the top-left.
        layout(
            width = constraints.maxWidth,
            height = heightState.value,
            placementBlock = TabPlacementLayout(placeable = placeable)
        )
    }


}
