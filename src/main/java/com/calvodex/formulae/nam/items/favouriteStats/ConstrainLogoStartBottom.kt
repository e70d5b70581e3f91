/*
 * Constraint block for the bottom-start corner, with the same links as ConstrainLogoBottom.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainLogoStartBottom: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
