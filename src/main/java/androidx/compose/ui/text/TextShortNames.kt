package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** `d0.a(style, color, fontSize, fontWeight, fontFamily, _, _, defaults)`: TextStyle.copy with the given values. */
object d0 {
    fun a(style: TextStyle, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, unused: Any?, unused2: Long, defaults: Int): TextStyle =
        style.copy(
            color = if (defaults and 1 != 0) style.color else Color(color.toULong()),
            fontSize = if (defaults and 2 != 0) style.fontSize else fontSize,
            fontWeight = if (defaults and 4 != 0) style.fontWeight else fontWeight,
            fontFamily = if (defaults and 32 != 0) style.fontFamily else fontFamily,
        )
}
