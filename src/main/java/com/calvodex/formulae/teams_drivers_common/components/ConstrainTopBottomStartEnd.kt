/*
 * Links all four sides of a ConstraintLayout child to the matching parent edges with no margin, so
 * a child smaller than the parent is centered on both axes.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopBottomStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 0f.dp)
        p1.end.linkTo(p1.parent.end, margin = 0f.dp)
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
