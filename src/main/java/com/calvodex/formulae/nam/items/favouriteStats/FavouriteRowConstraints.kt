package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.e_3
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.i
import androidx.constraintlayout.compose.i0

/**
 * Keeps the constraint set so every invocation can read its e reference.
 */
class FavouriteRowConstraints(
    val constraintSet: i
):Function1<g, Unit> {
    override fun invoke(p1: g) {
         i0.l(p1.e_3, constraintSet.e)
         androidx.appcompat.i.H(p1.d, p1.c.b, 0.0f, 6)
         androidx.appcompat.i.H(p1.f, p1.c.d, 0.0f, 6)
    }
}
