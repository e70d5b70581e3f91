package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.e_3
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Differs from ConstrainTopEnd only in its first call, which uses f and c.d.
        constrainScope.apply {
            androidx.appcompat.i.H(f, c.d, 0f, 6)
            androidx.constraintlayout.compose.i0.l(g, c.e)
        }
    }
}
