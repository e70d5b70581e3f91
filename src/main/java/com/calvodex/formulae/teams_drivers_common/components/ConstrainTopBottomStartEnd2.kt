/*
 * Links all four edges of a composable to its parent, so ConstraintLayout centers it both
 * vertically and horizontally within the parent.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopBottomStartEnd2 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
