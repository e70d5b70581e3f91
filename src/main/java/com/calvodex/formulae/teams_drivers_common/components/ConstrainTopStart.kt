package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopStart : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Shares its first call with ConstrainTopEnd, but its second uses start and parent.start.
        constrainScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
