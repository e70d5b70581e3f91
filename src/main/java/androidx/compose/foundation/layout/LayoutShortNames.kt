package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** `i(alignment, matchParentSize)`: a box child's alignment. */
class i(alignment: Alignment, matchParentSize: Boolean) : Modifier by j.align(alignment)

/** `u1.*`: sizes (`g` and `e` fill the width, `h` height, `l` width, `j` size). */
object u1 {
    fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun e(modifier: Modifier?): Modifier = (modifier ?: Modifier).fillMaxWidth()
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    fun l(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}

/** `f1.*`: paddings (`j` each side with a defaults mask, `h` horizontal/vertical with a defaults mask, `f` all sides). */
object f1 {
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        start = Dp(if (defaults and 1 != 0) 0f else start), top = Dp(if (defaults and 2 != 0) 0f else top),
        end = Dp(if (defaults and 4 != 0) 0f else end), bottom = Dp(if (defaults and 8 != 0) 0f else bottom),
    )
    fun h(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        horizontal = Dp(if (defaults and 1 != 0) 0f else horizontal), vertical = Dp(if (defaults and 2 != 0) 0f else vertical),
    )
    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
}

/** `d.g(space)`: children spaced by that many dp. */
object d {
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
