package com.calvodex.formulae.common.base.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The text components under the name the teams/drivers screens call them by
 * (`TextComponents.StringText(..., textStyle = ...)`); the style is the one [StringText] takes as
 * `style`; `size` is the font size and `data` the text under the names some callers use.
 */
object TextComponents {
    @Composable
    fun StringText(
        text: String = "",
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        textStyle: TextStyle = LocalTextStyle.current,
        size: TextUnit = TextUnit.Unspecified,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        data: String? = null,
    ) = com.calvodex.formulae.common.base.components.StringText(
        data ?: text, modifier, color, if (size != TextUnit.Unspecified) size else fontSize, fontWeight, fontFamily,
        textAlign, lineHeight, overflow, maxLines,
        if (letterSpacing != TextUnit.Unspecified) textStyle.copy(letterSpacing = letterSpacing) else textStyle
    )
}
