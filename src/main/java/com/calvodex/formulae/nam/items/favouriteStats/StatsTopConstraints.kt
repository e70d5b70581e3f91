package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.e_3
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.i0

/**
 * Singleton with no captured state, unlike FavouriteRowConstraints, which holds a set.
 */
object StatsTopConstraints:Function1<g, Unit> {
    override fun invoke(p1: g) {
        androidx.appcompat.i.H(p1.d, p1.c.b, 0.0f, 6)
        i0.l(p1.e_3, p1.c.c)
        i0.l(p1.g, p1.c.e)
    }
}
