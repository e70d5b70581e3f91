/*
 * Renders a button label inside a row: an optional 24 dp icon and an 8 dp gap, then text in the
 * theme's button typography with the given size and weight. When localize is set, the label is
 * uppercased for the current locale. The red flag decides which text composable draws it:
 * StringText is passed the color, and Material Text is not.
 */
package com.calvodex.formulae.common.base.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.base.components.StringText

@Composable
fun RowScope.ButtonText(
    @DrawableRes iconResId: Int? = null,
    text: String,
    localize: Boolean,
    color: Color,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    red: Boolean,
    maxLines: Int,
) {
    // The icon and spacer appear only for a non-null id. Without one, the text starts at the row's
    // leading edge.
    iconResId?.let {
        Icon(
            painter = painterResource(it),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
    val style = MaterialTheme.typography.button.copy(
        fontSize = fontSize,
        fontWeight = fontWeight
    )
    // Uppercasing follows the current locale list, so "title" becomes "TITLE" in English, while a
    // Turkish locale maps "i" to "İ".
    val label = if (localize) text.toUpperCase(LocaleList.current) else text
    if (red) {
        StringText(
            text = label,
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    } else {
        // The color parameter is unused in this branch, so the text color comes from the style or,
        // if that is unspecified, from the surrounding content color.
        Text(
            text = label,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    }
}
