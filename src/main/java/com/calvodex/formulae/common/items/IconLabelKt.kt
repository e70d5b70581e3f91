/*
 * Draws one ticked line: a Material check icon at its default 24dp in the given tint, an 8dp gap,
 * then the resource's text at 14sp in the app font. It takes no Modifier, so callers can place it
 * only through the layout around it. ItemWithIcon forwards to it unchanged.
 */
package com.calvodex.formulae.common.items

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * One line of a list: a tick icon followed by the string resource's text.
 */
@Composable
fun showIconLabel(@StringRes resId: Int, iconColor: Color, labelColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = iconColor)
        Spacer(modifier = Modifier.width(8.dp))
        // stringResource reads the current configuration, so the label follows the device language
        // rather than fetched translations.
        Text(
            text = stringResource(resId),
            color = labelColor,
            fontSize = 14.sp,
            fontFamily = FontFamilies.FeSansMidi,
        )
    }
}
