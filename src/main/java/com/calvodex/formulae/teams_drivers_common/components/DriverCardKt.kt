/*
 * Renders a 72dp-tall row for one driver: a tinted ribbon behind the driver photo, the name, the
 * team logo and an icon button at the far end. DriverTeamCard lays out the row and hands the
 * bordered photo to DriverImageWithRibbon. Selection is not stored here: the caller passes
 * isSelected, receives the requested new value through onCTAClick, and must recompose with it for
 * the button to change.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.Button
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The icon and color parameters only affect the trailing button, and selectedColor and
 * unselectedColor become its content color rather than its background.
 */
@Composable
fun DriverTeamCard(
    firstName: String,
    lastName: String,
    driverImageUrl: String,
    teamLogoUrl: String,
    ribbonColor: Color,
    isSelected: Boolean,
    selectedIcon: Int = R.drawable.ic_check,
    unselectedIcon: Int = R.drawable.ic_add,
    selectedColor: Color = AppColors.Grey,
    unselectedColor: Color = AppColors.DarkBlue,
    selectedButtonIconColor: Color? = null,
    onCTAClick: (Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
    ) {
        // The 8dp vertical padding leaves 56dp of the 72dp height for content, and every child is
        // centered vertically.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DriverImageWithRibbon(
                driverImageUrl,
                ribbonColor,
            )

            Spacer(modifier = Modifier.width(8.dp))

            DriverNameText(firstName, lastName)

            // This weighted spacer takes all leftover width, which pushes the logo and button to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            val context = LocalContext.current
            // Logo URLs are decoded as SVG, and the same team badge placeholder shows while
            // loading and if the request fails.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(teamLogoUrl)
                    .placeholder(R.drawable.placeholder_team_badge)
                    .error(R.drawable.placeholder_team_badge)
                    .build(),
                contentDescription = "Team logo",
                modifier = Modifier
                    .height(28.dp)
                    .width(70.dp),
            )

            Spacer(modifier = Modifier.width(16.dp))


            // Selected gives a Blue background with selectedColor content, while unselected gives
            // a Grey background with unselectedColor content.
            val (icon, color, buttonIconColor) = if (isSelected) {
                Triple(
                    selectedIcon, AppColors.Blue, selectedColor
                )
            } else {
                Triple(
                    unselectedIcon, AppColors.Grey, unselectedColor
                )
            }

            // selectedButtonIconColor overrides the content color only when selected and non-null.
            // For example, selected with it left null falls back to selectedColor, which is Grey
            // by default. The click reports the opposite of the current isSelected.
            Button(
                icon = icon,
                backgroundColor = color,
                contentColor = selectedButtonIconColor.takeIf { isSelected } ?: buttonIconColor,
                size = 24.dp,
                onClick = { onCTAClick(!isSelected) }
            )
        }
    }

}

@Composable
fun DriverImageWithRibbon(
    driverImageUrl: String,
    ribbonColor: Color,
) {
    // The border takes no space, so the 2dp padding leaves 44dp inside the 48dp box. Box stacks
    // children in order, so the ribbon is drawn first and the driver photo on top.
    Box(
        modifier = Modifier
            .size(48.dp)
            .border(2.dp, AppColors.Outline, RoundedCornerShape(10.dp))
            .padding(2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Ribbon background tinted with the given color
        Image(
            painter = painterResource(R.drawable.ic_driver_radio_ribbon),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(ribbonColor),
        )
        Row {
            // Fit with BottomCenter keeps the whole photo visible and anchored to the bottom, with
            // a placeholder shown while loading and on failure.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(driverImageUrl)
                    .placeholder(R.drawable.placeholder_driver_side)
                    .error(R.drawable.placeholder_driver_side)
                    .build(),
                contentDescription = "Driver image",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp)),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
    }
}
