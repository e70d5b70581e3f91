/*
 * Renders a label-over-value pair in a Column: the title is upper-cased and drawn in the fixed
 * LabelColor, above the data value drawn larger and bold in the caller's titleColor. Both texts
 * take the theme's subtitle2 style with size, weight and AppFontFamily overridden, and both
 * start-align and ellipsize on overflow.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.components.TitleText
import com.calvodex.formulae.common_resources.theme.AppFontFamily
import com.calvodex.formulae.common_resources.theme.LabelColor

@Composable
fun showTitledData(
    title:String,
    data: String,
    titleColor: Color,
){
    Column {
        // The label is upper-cased here, so callers can pass any casing, and titleColor is never
        // applied to it.
        TitleText(
            title.uppercase(),
            color = LabelColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily
            )
        )

        // The 8dp vertical padding spaces the value below the label and from whatever follows the
        // Column.
        TitleText(
            data,
            modifier = Modifier.padding(vertical = 8.dp),
            color = titleColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
        )
    }
}
