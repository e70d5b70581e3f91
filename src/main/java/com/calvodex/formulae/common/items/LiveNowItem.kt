/*
 * Draws the live badge as one vertically centred row: a 12dp live indicator, a 4dp gap and a
 * single-line bold caption, both in [color]. With no arguments it shows the live string resource
 * in dark blue. The modifier applies to the row, not to the indicator or the text.
 */
package com.calvodex.formulae.common.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.animations.live.LiveIndicator
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The "live" badge of race cards and sessions: the looping live indicator, then [text] upper-cased,
 * both in [color]. The caller gives the background.
 */
@Composable
fun LiveNowItem(
    modifier: Modifier = Modifier,
    text: UiText = ofResource(R.string.live),
    color: Color = AppColors.DarkBlue,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        LiveIndicator(modifier = Modifier.size(12.dp), color = color)
        Spacer(modifier = Modifier.width(4.dp))
        // Kotlin's uppercase() uses the invariant locale, so "live" becomes "LIVE" whatever the
        // device language. maxLines = 1 keeps the badge to a single line.
        StringText(
            text = text.content().uppercase(),
            color = color,
            maxLines = 1,
            style = MaterialTheme.typography.caption.withBoldWeight(),
        )
    }
}
