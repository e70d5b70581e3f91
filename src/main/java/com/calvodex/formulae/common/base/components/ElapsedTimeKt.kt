/*
 * Shows one line of elapsed-time text, optionally preceded by a coloured prefix and a bullet
 * separator, using the theme's button style with regular weight and the FeSansMini font, and cuts
 * overflow with an ellipsis.
 */
package com.calvodex.formulae.common.base.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun ElapsedTime(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    prefix: String?,
    elapsedTime: String,
    prefixColor: Color = AppColors.Blue,
    color: Color = AppColors.Grey,
) {
    Text(
        text = buildAnnotatedString {
            // A null, empty or whitespace-only prefix drops the separator too: prefix "Live" with
            // "5m" gives "Live • 5m", while a blank prefix gives just "5m".
            if (!prefix.isNullOrBlank()) {
                // The span covers both the prefix and the bullet, so both take prefixColor.
                withStyle(
                    style = SpanStyle(
                        color = prefixColor
                    )
                ) {
                    // isNullOrBlank's contract smart-casts prefix to a non-null String here.
                    append(prefix)
                    append(" • ")
                }
            }
            // Appended outside the span, so the elapsed time takes the Text's color.
            append(elapsedTime)
        },
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.button.copy(
            fontWeight = FontWeight.W400,
            fontFamily = FontFamilies.FeSansMini
        )
    )
}
