package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomStartEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Matches ConstrainTopBottomStartEnd2 without the call on top and parent.top.
        constrainScope.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
