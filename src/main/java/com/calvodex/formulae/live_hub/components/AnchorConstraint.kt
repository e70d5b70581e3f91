/*
 * Places its item between the parent's start and the anchor's start, centred vertically, with
 * horizontalBias 0 pushing it against the start edge.
 */
package com.calvodex.formulae.live_hub.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AnchorConstraint(internal val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            start = scope.parent.start,
            top = scope.parent.top,
            end = anchor.start,
            bottom = scope.parent.bottom,
            horizontalBias = 0f
        )
    }
}
