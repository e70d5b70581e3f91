package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Mirrors StatsTopConstraints, but anchors p1.bottom to p1.parent.bottom instead of p1.top.
 */
object StatsEndConstraints:Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
    }
}
