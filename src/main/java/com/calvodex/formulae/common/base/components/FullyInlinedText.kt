/*
 * Shrinks a text until it keeps to its line limit, then draws it at that size. A measuring lambda
 * built from the box's constraints reads the current size from a shared LongRef, so each loop pass
 * writes the ref and measures again. The last value in the ref becomes the drawn Text's font size.
 * The suppression lets this file use members that are not otherwise visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Ref

/**
 * Text that keeps to [maxLines] within the available width: starting at [textSize], the size
 * shrinks by a tenth at a time (measured by [TextMeasureLambda]) until the text fits or
 * [minTextSize] is reached.
 */
@Composable
fun FullyInlinedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    minTextSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // BoxWithConstraints gives the width limit, and its scope goes to the measurer as the last
    // argument.
    BoxWithConstraints(modifier) {
        // Holds the packed size (unit type and value in one Long), so the measurer sees each
        // shrink without being rebuilt.
        val sizeRef = Ref.LongRef().apply { element = textSize.packedValue }
        val measure = TextMeasureLambda(
            style, textColor, sizeRef, fontWeight, null, fontFamily, TextUnit.Unspecified, null,
            textAlign, TextUnit.Unspecified, text.text, maxLines, this
        )
        // The first measurement uses textSize unchanged.
        var paragraph = measure(currentComposer, 0)
        // Shrinking happens only when both sizes are in sp and the current size is still above the
        // minimum; with Unspecified or em sizes the text is drawn at textSize even if it
        // overflows.
        while (paragraph.didExceedMaxLines && textSize.isSp && minTextSize.isSp &&
            TextUnit(sizeRef.element).value > minTextSize.value
        ) {
            // Each pass takes 90% of the size, floored at minTextSize: with 20sp and a 14sp
            // minimum it goes 18, 16.2, 14.58, then 14, which ends the loop.
            sizeRef.element = maxOf(TextUnit(sizeRef.element).value * 0.9f, minTextSize.value).let {
                TextUnit(it, textSize.type).packedValue
            }
            paragraph = measure(currentComposer, 0)
        }
        // The measuring passes only pick the size, and this Text is what actually appears.
        Text(
            text = text,
            color = textColor,
            fontSize = TextUnit(sizeRef.element),
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            maxLines = maxLines,
            style = style,
        )
    }
}
