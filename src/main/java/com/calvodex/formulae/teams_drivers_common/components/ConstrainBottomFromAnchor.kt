/*
 * Places a ConstraintLayout child so its start edge touches the anchor's end with zero margin and
 * its top lines up with the parent's top.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomFromAnchor(
    val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor.end, margin = 0f.dp)
        p1.top.linkTo(p1.parent.top)
    }
}
