/*
 * Draws an outlined, pill-shaped button with an optional uppercased label followed by an indicator
 * icon. isNotifyMeSelected swaps the styling: the background becomes DarkBlue and the label and
 * icon take containerColor. Otherwise the background is translucent and the content is DarkBlue.
 * Clicks are passed straight to onClick.
 */
package com.calvodex.formulae.live_hub.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.rememberDefaultButtonColors
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
internal fun LiveIndicatorButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String? = null,
    containerColor: Color = AppColors.Cyan,
    isNotifyMeSelected: Boolean = false,
    @DrawableRes indicatorIcon: Int = R.drawable.ic_live_radio_indicator,
) {
    // The two composeIf conditions are complementary, so exactly one holds. With a non-empty label
    // the button is 32dp tall and as wide as its content. With a null or empty label it is a 32dp
    // square, which RoundedCornerShape(100) draws as a circle.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .composeIf(text.isNullOrEmpty().not()) { height(32.dp) }
            .composeIf(text.isNullOrEmpty()) { size(32.dp) },
        colors = ButtonDefaults.outlinedButtonColors(
            if (isNotifyMeSelected) AppColors.DarkBlue else AppColors.Translucent,
            if (isNotifyMeSelected) AppColors.Translucent else AppColors.DarkBlue,
        ),
        border = BorderStroke(width = 2.dp, color = AppColors.DarkBlue),
        shape = RoundedCornerShape(100),
        elevation = rememberDefaultButtonColors(),
        contentPadding = PaddingValues(horizontal = 8.dp),
    ) {
        // An empty but non-null label still enters this block, so an empty StringText and the 7dp
        // spacer are still laid out inside the 32dp square.
        text?.let {
            // The label is uppercased with the current locale list, kept to one line, and
            // ellipsized when the button is too narrow.
            StringText(
                modifier = Modifier,
                text = it.toUpperCase(LocaleList.current),
                color = if (isNotifyMeSelected) containerColor else AppColors.DarkBlue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.button,
            )
            Spacer(modifier = Modifier.width(7.dp))
        }
        // The icon has no content description and shares the label's tint, so both switch to
        // containerColor when selected.
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = indicatorIcon),
            contentDescription = null,
            tint = if (isNotifyMeSelected) containerColor else AppColors.DarkBlue,
        )
    }
}
