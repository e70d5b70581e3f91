/*
 * Starts its item 16dp after the anchor's end and centres it vertically in the parent. Like
 * ArrowConstraint, it is visible only for an OnSession race state and is invisible (space kept)
 * for null or any other state.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.calvodex.formulae.sports_domain.entity.RaceState

class PlayConstraint(internal val anchor: ConstrainedLayoutReference, internal val state: RaceState?) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor.end, 16.dp)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.visibility =
            if (state is RaceState.SessionState.OnSession) Visibility.Visible else Visibility.Invisible
    }
}
