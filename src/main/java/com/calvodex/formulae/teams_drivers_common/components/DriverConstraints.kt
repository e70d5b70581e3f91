/*
 * Constraint block pinning a composable to its parent's top, absolute left and end.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.constraintlayout.compose.ConstrainScope

val DriverConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    absoluteLeft.linkTo(parent.absoluteLeft)
    end.linkTo(parent.end)
}
