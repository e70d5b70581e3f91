/*
 * Pins a ConstraintLayout child into the parent's top-end corner, linking end to end and top to
 * top with no margin.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndBottom : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(p1.parent.end, margin = 0f.dp)
        p1.top.linkTo(p1.parent.top)
    }
}
