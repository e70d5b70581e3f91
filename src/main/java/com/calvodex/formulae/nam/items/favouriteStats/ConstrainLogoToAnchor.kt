/*
 * Callable constraint block that places a composable just after another referenced composable and
 * aligns its bottom with the parent's bottom, using a reference captured once at construction.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainLogoToAnchor(field: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    private val anchor: ConstrainedLayoutReference

    init {
        this.anchor = field
    }

    override operator fun invoke(scope: ConstrainScope) {
        // The anchor must belong to the same ConstraintLayout, or this start link has no edge to
        // resolve.
        scope.start.linkTo(anchor.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
