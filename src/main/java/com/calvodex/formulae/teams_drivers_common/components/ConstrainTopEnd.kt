package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.e_3
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Inside apply, the bare names are looked up on constrainScope first.
        constrainScope.apply {
            androidx.appcompat.i.H(d, c.b, 0f, 6)
            androidx.constraintlayout.compose.i0.l(g, c.e)
        }
    }
}
