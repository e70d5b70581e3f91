package androidx.appcompat

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Short (R8) names, merged under this package, that the lowered code of the teams part calls.

/** `b.r(n)`: n sp. */
object b {
    fun r(value: Int): TextUnit = value.sp
}
