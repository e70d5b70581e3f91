/*
 * Measures a single Paragraph of text laid out to the maximum width of a BoxWithConstraints scope,
 * with override attributes merged over a base TextStyle. All inputs are held as constructor
 * fields. Font size is read from a shared Ref.LongRef when the function is invoked, so the latest
 * stored value is used. Each call opens a replaceable group on the given Composer and reads
 * density and the font resolver from composition locals. It then builds the paragraph and closes
 * the group. The file-level suppressions let this code reach Compose members that are not
 * otherwise visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Implementing Function2 lets an instance be called like a lambda that takes a Composer and an
 * Int; invoke never reads the Int.
 */
class TextMeasureLambda(
    private val style: TextStyle,
    private val color: Color,
    private val sizeRef: Ref.LongRef,
    private val fontWeight: FontWeight?,
    private val fontStyle: FontStyle?,
    private val fontFamily: FontFamily?,
    private val letterSpacing: TextUnit,
    private val textDecoration: TextDecoration?,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
    private val text: String,
    private val minLines: Int,
    private val paddingValues: BoxWithConstraintsScope,
) : Function2<Composer, Int, Paragraph> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int): Paragraph {
        p1.startReplaceableGroup(1064252896)
        // Values passed here override the base style only where merge treats them as specified. A
        // null textAlign falls back to Unspecified, so the base style's alignment is kept.
        val mergedStyle = style.merge(TextStyle(
            color = color,
            // sizeRef holds the packed value of a captured TextUnit
            fontSize = TextUnit(sizeRef.element),
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight,
        ))
        val paragraphText = text
        val widthDensity = p1.consume(LocalDensity)
        // Width is rounded up to whole pixels so the text never gets a narrower box than
        // paddingValues.maxWidth gives; 100.2px becomes 101.
        val constraints = Constraints(maxWidth = ceil(with(widthDensity) { paddingValues.maxWidth.toPx() }).toInt())
        val density = p1.consume(LocalDensity)
        val fontFamilyResolver = p1.consume(LocalFontFamilyResolver)
        // With no spans and no placeholders, the whole text is laid out in the merged style alone.
        val spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList()
        val placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList()
        val paragraph = Paragraph(
            text = paragraphText,
            style = mergedStyle,
            constraints = constraints,
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            spanStyles = spanStyles,
            placeholders = placeholders,
            maxLines = minLines,
            ellipsis = false,
        )
        // This must pair with startReplaceableGroup above. Closing the group before returning
        // keeps the composer's group stack balanced.
        p1.endReplaceableGroup()
        return paragraph
    }
}
