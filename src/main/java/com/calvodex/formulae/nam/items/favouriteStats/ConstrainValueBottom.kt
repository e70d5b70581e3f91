/*
 * Constraint block for the parent's top-end corner, with the same links as ConstrainLabelTop.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainValueBottom: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
