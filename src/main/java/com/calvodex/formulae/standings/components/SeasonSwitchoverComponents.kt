/*
 * Draws a season switchover notice: a gradient box with a faint cropped background image, topped
 * by a centred title, description, divider and full-width button. The banner owns the background
 * layers and passes padding and the click callback to the content. The content only lays out the
 * text and button, and a button tap invokes onCalendarClick.
 */
package com.calvodex.formulae.standings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun SeasonSwitchoverBanner(
    onCalendarClick: () -> Unit
) {
    // No size modifier is set, so the Box takes its size from its children and the gradient fills
    // that area.
    Box(
        modifier = Modifier
            .background(AppColors.HighlightGradient)
    ) {
        // matchParentSize lets the image take the Box's size without enlarging it, so the content
        // alone sets the height. Crop fills the area, and 0.2 alpha keeps the gradient visible
        // beneath.
        Image(
            painter = painterResource(R.drawable.switchover_message_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.2f
        )

        // Declared after the image, so it is drawn on top; the 32 dp padding insets the text from
        // the banner's edges.
        SeasonSwitchoverContent(
            modifier = Modifier.padding(32.dp),
            onCalendarClick = onCalendarClick
        )
    }
}

/**
 * The caller's modifier goes on the Column, so padding or sizing set by the caller applies to the
 * whole stack, spaced by 16 dp gaps.
 */
@Composable
fun SeasonSwitchoverContent(
    modifier: Modifier = Modifier,
    onCalendarClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Copying the ambient text style changes only the line height to 32 sp and keeps the rest
        // of the inherited style.
        StringText(
            modifier = Modifier.fillMaxWidth(),
            textString = stringResource(R.string.season_switchover_title_text),
            textColor = AppColors.White,
            textFontSize = 18.sp,
            textFontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Center,
            textStyle = LocalTextStyle.current.copy(lineHeight = 32.sp)
        )

        StringText(
            textString = stringResource(R.string.season_switchover_description_text),
            textColor = AppColors.White,
            textFontSize = 14.sp,
            textFontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.FeSansMidi,
            textAlign = TextAlign.Center
        )

        Divider(color = AppColors.White)
        // The button fills the width at a fixed 32 dp height, with its disabled text white at 40%
        // opacity.
        ResourceButtonWithIcon(
            title = ofResource(R.string.season_switchover_button_text),
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            contentColor = AppColors.White,
            disabledContentColor = AppColors.White.copy(alpha = 0.4f),
            onClicked = { onCalendarClick() },
        )
    }
}
