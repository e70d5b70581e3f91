/*
 * Constraint block that places a composable in the parent's top-start corner.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainLabelFirst: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
