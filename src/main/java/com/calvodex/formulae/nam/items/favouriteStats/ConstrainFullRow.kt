/*
 * Constraint block that pins a composable to the parent's end edge and centres it vertically
 * between the parent's top and bottom.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainFullRow: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
