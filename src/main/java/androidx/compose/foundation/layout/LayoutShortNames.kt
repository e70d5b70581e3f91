package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** `i(alignment, matchParentSize)`: a box child's alignment. */
class i(alignment: Alignment, matchParentSize: Boolean) : Modifier by j.align(alignment)

/** `u1.*`: sizes (`g` fills the width, `h` height, `l` width). */
object u1 {
    fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    fun l(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}

/** `f1.*`: paddings (`h` horizontal/vertical with a defaults mask, `f` all sides). */
object f1 {
    fun h(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        horizontal = Dp(if (defaults and 1 != 0) 0f else horizontal), vertical = Dp(if (defaults and 2 != 0) 0f else vertical),
    )
    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
}

/** `d.g(space)`: children spaced by that many dp. */
object d {
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
