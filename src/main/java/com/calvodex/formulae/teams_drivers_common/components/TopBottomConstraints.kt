/*
 * Pins a ConstraintLayout child into the parent's bottom-start corner, linking start to start and
 * bottom to bottom with no margin.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 0f.dp)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
