/*
 * Shows one labelled value: an uppercase 11sp medium label in dark blue above a 16sp normal-weight
 * value drawn in the caller's colour. Both lines are start-aligned and end in an ellipsis when
 * they overflow.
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
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun infoBlock(
    title: String,
    data: String,
    color: Color
) {

    // The Column has no modifier, so it wraps its two texts, and any sizing or spacing around the
    // block is left to the caller.
    Column(

    ) {
        TextComponents.StringText(
            title.uppercase(),
            color = AppColors.DarkBlue,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            textStyle = MaterialTheme.typography.subtitle2.copy(
                fontFamily = FontFamilies.FeSansMini,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
        )

        // The 8dp vertical padding separates the value from the label and adds the same space
        // below it. Unlike the title, the data is shown as given, without uppercasing.
        TextComponents.StringText(
            data,
            modifier = Modifier.padding(vertical = 8.dp),
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            textStyle = MaterialTheme.typography.subtitle2.copy(
                fontFamily = FontFamilies.FeSansMini,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }

}
