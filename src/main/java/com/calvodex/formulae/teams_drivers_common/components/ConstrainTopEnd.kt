/*
 * Pins a composable to its parent's top-end corner by linking its top and end edges to the
 * parent's.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
