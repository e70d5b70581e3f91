package com.calvodex.formulae.standings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.utils.UiText

/* The text and button names the switchover banner calls, joined to the core's StringText and button. */

@Composable
internal fun StringText(
    modifier: Modifier = Modifier,
    textString: String,
    textColor: Color,
    textFontSize: TextUnit,
    textFontWeight: FontWeight,
    fontFamily: FontFamily,
    textAlign: TextAlign,
    textStyle: TextStyle? = null,
) = if (textStyle != null) {
    com.calvodex.formulae.common.base.components.StringText(textString, modifier, textColor, textFontSize, textFontWeight, fontFamily, textAlign, style = textStyle)
} else {
    com.calvodex.formulae.common.base.components.StringText(textString, modifier, textColor, textFontSize, textFontWeight, fontFamily, textAlign)
}

/** The banner's calendar button (it is never disabled, so the disabled colour is not drawn). */
@Composable
internal fun ResourceButtonWithIcon(
    title: UiText,
    modifier: Modifier = Modifier,
    contentColor: Color,
    @Suppress("UNUSED_PARAMETER") disabledContentColor: Color,
    onClicked: () -> Unit,
) = AppResourceButtonWithIcon(text = title, modifier = modifier, contentColor = contentColor, onClick = onClicked)
