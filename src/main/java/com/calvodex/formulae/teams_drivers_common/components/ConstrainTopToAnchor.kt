/*
 * Places a ConstraintLayout child so its start touches the anchor's end with zero margin and its
 * bottom lines up with the parent's bottom.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopToAnchor(
    val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor.end, margin = 0f.dp)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
