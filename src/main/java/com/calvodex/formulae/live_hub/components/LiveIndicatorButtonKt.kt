package com.calvodex.formulae.live_hub.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.x7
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

/**
 * Pill-shaped outlined button whose two colours swap when isNotifyMeSelected is true;
 * containerColor tints the text and icon only while selected.
 */
@Composable
internal fun LiveIndicatorButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String? = null,
    containerColor: Color = AppColors.Cyan,
    isNotifyMeSelected: Boolean = false,
    @DrawableRes indicatorIcon: Int = R.drawable.ic_live_radio_indicator,
) {
    // The two composeIf conditions are exact opposites, so one 32.dp modifier applies with
    // non-empty text and the other when text is null or empty.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .composeIf(text.isNullOrEmpty().not()) { u1.h(it, 32.dp) }
            .composeIf(text.isNullOrEmpty()) { u1.j(it, 32.dp) },
        colors = ButtonDefaults.c(
            if (isNotifyMeSelected) AppColors.DarkBlue else AppColors.Translucent,
            if (isNotifyMeSelected) AppColors.Translucent else AppColors.DarkBlue,
        ),
        border = BorderStroke(width = 2.dp, color = AppColors.DarkBlue),
        shape = RoundedCornerShape(100),
        elevation = rememberDefaultButtonColors(),
        contentPadding = PaddingValues(horizontal = 8.dp),
    ) {
        // An empty string still draws the text and spacer here, because let skips only null,
        // unlike the emptiness check above.
        text?.let {
            StringText(
                modifier = b(Modifier),
                text = androidx.compose.ui.text.y.c(it, androidx.compose.ui.text.intl.c.a.a()),
                fontColor = if (isNotifyMeSelected) containerColor else AppColors.DarkBlue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = x7.a_4.current.k,
            )
            // 7.dp gap between text and icon, present only when there is text.
            Spacer(modifier = u1.l(Modifier, 7.dp))
        }
        // A null contentDescription keeps the icon out of accessibility announcements.
        Icon(
            modifier = b(u1.j(Modifier, 16.dp)),
            painter = painterResource(id = indicatorIcon),
            contentDescription = null,
            tint = if (isNotifyMeSelected) containerColor else AppColors.DarkBlue,
        )
    }
}
