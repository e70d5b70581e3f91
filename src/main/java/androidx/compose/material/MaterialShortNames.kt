package androidx.compose.material

import androidx.compose.runtime.Composer

// Short (R8) names of Material used by the lowered and older composables of the teams part.

/** `c2.a(painter, contentDescription, modifier, tint, composer, changed, defaults)`: the lowered call of Icon. */
object c2 {
    fun a(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: androidx.compose.ui.Modifier,
        tint: androidx.compose.ui.graphics.Color, composer: Composer?, changed: Int, defaults: Int,
    ) = com.calvodex.formulae.common.utils.composableCall { Icon(painter, contentDescription, modifier, tint) }(composer!!, changed)
}

/** `e6.a(modifier, shape, color, contentColor, border, elevation, content, composer, changed, defaults)`: the lowered call of Surface. */
object e6 {
    fun a(
        modifier: androidx.compose.ui.Modifier, shape: Any?, color: androidx.compose.ui.graphics.Color, contentColor: Long, border: Any?,
        elevation: Float, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = com.calvodex.formulae.common.utils.composableCall {
        @Suppress("UNCHECKED_CAST")
        Surface(modifier, color = color, content = content as @androidx.compose.runtime.Composable () -> Unit)
    }(composer, changed)
}

/** `u0.a(modifier, color, thickness, startIndent, composer, changed, defaults)`: the lowered call of Divider. */
object u0 {
    fun a(modifier: androidx.compose.ui.Modifier?, color: androidx.compose.ui.graphics.Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        com.calvodex.formulae.common.utils.composableCall {
            Divider(modifier ?: androidx.compose.ui.Modifier, color = color)
        }(composer, changed)
}

/** `y.a(modifier, shape, backgroundColor, border, elevation, content, composer, changed, defaults)`: the lowered call of Card. */
object y {
    fun a(
        modifier: androidx.compose.ui.Modifier, shape: Any?, backgroundColor: Long, border: Any?, elevation: Float, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = com.calvodex.formulae.common.utils.composableCall {
        @Suppress("UNCHECKED_CAST")
        Card(modifier, content = content as @androidx.compose.runtime.Composable () -> Unit)
    }(composer, changed)
}
