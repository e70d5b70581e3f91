/*
 * Placement block that puts one measured child at its parent's top-left corner; TabRowMeasure2
 * uses it.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.ui.layout.Placeable

class TabPlacementLayout(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(x = 0, y = 0) }
    }
}
