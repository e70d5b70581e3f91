/*
 * Draws a feature-list line like showIconLabel, but with the app's own check drawable at 16dp, a
 * 12dp gap and 16sp text. It also takes a Modifier for the row.
 */
package com.calvodex.formulae.common.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * One line of a feature list: a check mark in [iconColor] before the string resource [textRes] in
 * [textColor] (used by the onboarding launch screen).
 */
@Composable
fun ResourceTextItem(textRes: Int, textColor: Color, iconColor: Color, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The drawable is tinted with iconColor and has no content description, since the text
        // after it carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = iconColor,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The text comes from the string resources of the current configuration, not from fetched
        // translations.
        Text(text = stringResource(textRes), color = textColor, fontSize = 16.sp, fontFamily = FontFamilies.FeSansMidi)
    }
}
