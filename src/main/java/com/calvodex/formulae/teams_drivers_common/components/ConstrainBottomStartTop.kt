/*
 * Places a ConstraintLayout child directly under the given anchor's bottom and links both its
 * sides to the parent's edges with zero margin, so a narrower child is centered horizontally.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomStartTop(
    val bottomAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(bottomAnchor.bottom)
        p1.start.linkTo(p1.parent.start, margin = 0f.dp)
        p1.end.linkTo(p1.parent.end, margin = 0f.dp)
    }
}
