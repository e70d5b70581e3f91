package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Keeps the constraint set so every invocation can read its end anchor.
 */
class FavouriteRowConstraints(
    val constraintSet: ConstrainedLayoutReference
):Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
         p1.start.linkTo(constraintSet.end)
         p1.top.linkTo(p1.parent.top)
         p1.bottom.linkTo(p1.parent.bottom)
    }
}
