package androidx.appcompat

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

// Short (R8) names, merged under this package, that the lowered code of the teams part calls.

/** `i.H(anchor, target, margin, defaults)`: a horizontal link; bit 1 of defaults leaves the margin at 0. */
object i {
    fun H(anchor: HorizontalAnchorable, target: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, defaults: Int) =
        anchor.linkTo(target, if (defaults and 2 != 0) 0.dp else margin.dp)
}

/** `b.r(n)`: n sp. */
object b {
    fun r(value: Int): TextUnit = value.sp
}
