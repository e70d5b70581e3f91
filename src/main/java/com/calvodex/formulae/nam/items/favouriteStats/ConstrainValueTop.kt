/*
 * Constraint block for the bottom-end corner, with the same links as ConstrainValueEnd.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainValueTop: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
