/*
 * Pins a ConstraintLayout child into the parent's bottom-end corner, linking end to end and bottom
 * to bottom with no margin.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartToEnd : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(p1.parent.end, margin = 0f.dp)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
