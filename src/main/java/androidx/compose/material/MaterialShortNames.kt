package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.read
import androidx.compose.ui.text.TextStyle

// Short (R8) names of Material used by the lowered and older composables of the teams part.

typealias w7 = Typography

/** `x7.a_4`: the key of the theme's typography, read with `composer.I(x7.a_4)`. */
object x7 { val a_4 = TypographyKey }
object TypographyKey

fun Composer.I(key: TypographyKey): Typography = read { MaterialTheme.typography }

val Typography.h: TextStyle get() = subtitle2

/** `c2.a(painter, contentDescription, modifier, tint, composer, changed, defaults)`: the lowered call of Icon. */
object c2 {
    fun a(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: androidx.compose.ui.Modifier,
        tint: androidx.compose.ui.graphics.Color, composer: Composer?, changed: Int, defaults: Int,
    ) = com.calvodex.formulae.common.utils.composableCall { Icon(painter, contentDescription, modifier, tint) }(composer!!, changed)
}

typealias d0 = Colors

/** `e0.a_4`: the key of the theme's colours, read with `composer.I(e0.a_4)`. */
object e0 { val a_4 = ColorsKey }
object ColorsKey

fun Composer.I(key: ColorsKey): Colors = read { MaterialTheme.colors }

/** `Colors.a()`: the background colour. */
fun Colors.a(): androidx.compose.ui.graphics.Color = background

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
