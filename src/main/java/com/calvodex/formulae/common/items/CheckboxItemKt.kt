/*
 * Draws a Material checkbox and a text label side by side in one row, 10dp apart, using app
 * colours for the box and a semibold FeSansMini subtitle style for the label. The composable keeps
 * no state: the caller owns checked and must update it from onCheckedChange, or the box will not
 * change.
 */
package com.calvodex.formulae.common.items

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun CheckboxItem(
    modifier: Modifier = Modifier,
    message: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.Primary,
                uncheckedColor = AppColors.Grey
            )
        )
        StringText(
            text = message,
            style = MaterialTheme.typography.subtitle2.copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.FeSansMini
            ),
            color = AppColors.Black,
        )
    }
}
