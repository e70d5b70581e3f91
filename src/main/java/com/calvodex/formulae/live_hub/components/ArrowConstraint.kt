/*
 * Pins its item to the parent's end within the span that begins at the anchor's end, centred
 * vertically. It is shown only while the race state is OnSession. Otherwise it is Invisible, so it
 * keeps its space but draws nothing.
 */
package com.calvodex.formulae.live_hub.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.calvodex.formulae.sports_domain.entity.RaceState

class ArrowConstraint(internal val anchor: ConstrainedLayoutReference, internal val state: RaceState?) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(anchor.end)
        // horizontalBias 1 puts the item at the end side of the free space between anchor end and
        // parent end.
        scope.linkTo(
            start = anchor.end,
            top = scope.parent.top,
            end = scope.parent.end,
            bottom = scope.parent.bottom,
            horizontalBias = 1f
        )
        scope.visibility =
            if (state is RaceState.SessionState.OnSession) Visibility.Visible else Visibility.Invisible
    }
}
