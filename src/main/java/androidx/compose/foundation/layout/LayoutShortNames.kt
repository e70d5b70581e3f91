package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** `i(alignment, matchParentSize)`: a box child's alignment. */
class i(alignment: Alignment, matchParentSize: Boolean) : Modifier by j.align(alignment)

/** `u1.*`: sizes (`g` fills the width, `h` height, `l` width, `j` size). */
object u1 {
    fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    fun l(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}

typealias p1 = RowScope
