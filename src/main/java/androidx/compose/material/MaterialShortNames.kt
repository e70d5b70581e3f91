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

typealias j3 = ModalBottomSheetState

/** `j3.i()`: hide the sheet. */
suspend fun ModalBottomSheetState.i() = hide()

/** `j3.j()`: show the sheet. */
suspend fun ModalBottomSheetState.j() = show()

typealias g5 = SnackbarData
