package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Differs from ConstrainTopEnd only in its first call, which uses bottom and parent.bottom.
        constrainScope.apply {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
