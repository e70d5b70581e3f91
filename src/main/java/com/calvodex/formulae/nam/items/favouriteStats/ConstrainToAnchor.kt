/*
 * Callable constraint block that places a composable just after another referenced composable and
 * aligns its top with the parent's top, using a reference captured once at construction.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToAnchor(field: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    private val anchor: ConstrainedLayoutReference

    init {
        this.anchor = field
    }

    override operator fun invoke(scope: ConstrainScope) {
        // The anchor must belong to the same ConstraintLayout, or this start link has no edge to
        // resolve.
        scope.start.linkTo(anchor.end)
        scope.top.linkTo(scope.parent.top)
    }
}
