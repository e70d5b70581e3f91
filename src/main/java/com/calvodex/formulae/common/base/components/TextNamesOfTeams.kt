package com.calvodex.formulae.common.base.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.overflowOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.utils.composableCall

// The names and parameter names under which the teams/drivers components (and the favourite stats
// widget) call the app's text: each is [StringText].

/** [StringText] with the colour and style under the names `textColor` and `textStyle`. */
@Composable
fun StringText(
    text: String,
    textColor: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) = StringText(text, modifier, textColor, textAlign = textAlign, overflow = overflow, maxLines = maxLines, style = textStyle)

/** [StringText] with the text as `value` and the alignment as `alignment`. */
@Composable
fun StringText(
    value: String,
    alignment: TextAlign?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) = StringText(value, modifier, color, textAlign = alignment, style = style)

/** A single text of a section (a title or a value). */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current,
) = StringText(text, modifier, color, textAlign = textAlign, overflow = overflow, style = style)

@Composable
fun F1Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) = StringText(text, modifier, color, textAlign = textAlign, overflow = overflow, maxLines = maxLines, style = style)

@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) = StringText(text, modifier, color, textAlign = textAlign, overflow = overflow, maxLines = maxLines, style = style)

/**
 * The lowered call of [StringText] (explicit composer, change flags and defaults mask): bit n of
 * [defaults] set means parameter n was left out.
 */
fun StringText(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: TextStyle?, unused: Boolean,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composableCall {
    StringText(
        text,
        if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
        if (defaults and 4 != 0) Color.Unspecified else color,
        if (defaults and 8 != 0) TextUnit.Unspecified else textUnitOf(fontSize),
        if (defaults and 32 != 0) null else fontWeight,
        if (defaults and 64 != 0) null else fontFamily,
        if (defaults and 512 != 0) null else textAlign,
        if (defaults and 1024 != 0) TextUnit.Unspecified else textUnitOf(lineHeight),
        if (defaults and 2048 != 0) TextOverflow.Clip else overflowOf(overflow),
        if (defaults and 8192 != 0) Int.MAX_VALUE else maxLines,
        if (defaults and 32768 != 0 || style == null) LocalTextStyle.current else style,
    )
}(composer, changed)

/** A text unit from its packed form (unit type in bits 32-39: 1 sp, 2 em; value in the low bits). */
private fun textUnitOf(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}
