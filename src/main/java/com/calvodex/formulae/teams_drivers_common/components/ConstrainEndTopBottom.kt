/*
 * Pins a ConstraintLayout child into the parent's top-start corner, linking top to top and start
 * to start with no margin.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndTopBottom : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start, margin = 0f.dp)
    }
}
