/*
 * Renders one team as a clickable card, plus a shimmering loading version with the same layout.
 * The card has a header row with the team name and logo on the start side and tinted artwork with
 * a car image on the end side, then a divider, then a row of up to two drivers. TeamDriversCard
 * builds the card from TeamLogo, FormulaImage and DriverTextBlock. It passes the team color down
 * so the artwork tint and the driver numbers share it. Remote images load through Coil, and local
 * drawables stand in while loading or after a failed load.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.mirrorForRtl
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.FontFamilies.FeSansMini as AppFontFamily
import com.calvodex.formulae.common_resources.theme.AppColors.SurfaceVariant as DividerColor
import com.calvodex.formulae.common_resources.theme.AppColors.DarkBlue as PrimaryTextColor
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverEntity as Driver
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color

/**
 * Loading-state twin of TeamDriversCard. It uses the same 100 dp header, divider and padded driver
 * row, and sizes each shimmer box like the element it replaces, such as the 28x70 dp box matching
 * the logo in TeamLogo.
 */
@Composable
fun TeamCardPlaceholder() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header has no end padding, so the artwork Box placed last in the row can reach the
        // card's end edge.
        Row(
            modifier = Modifier
                .height(100.dp)
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.mirrorForRtl(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(28.dp)
                        .fillMaxWidth()
                        .shimmerPlaceholder(condition = true)
                )

                // The weighted spacer pushes the logo box to the bottom of the column, away from
                // the name box at the top, as in TeamLogo.
                Spacer(modifier = Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .width(70.dp)
                        .shimmerPlaceholder(condition = true)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopEnd,
            ) {
                // This is the same background drawable as in FormulaImage, tinted with the
                // placeholder color instead of a team color.
                Image(
                    painter = painterResource(R.drawable.background_team_list_item),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(PlaceholderDefaults.color()),
                )

                // A fixed local car image with the same modifiers and BottomEnd alignment as the
                // loaded car image in FormulaImage.
                Image(
                    painter = painterResource(R.drawable.placeholder_transparent_car),
                    contentDescription = "Formulae image",
                    modifier = Modifier
                        .fillMaxSize()
                        .mirrorForRtl(),
                    alignment = Alignment.BottomEnd,
                )
            }
        }

        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = DividerColor)

        // Here the row itself carries the 12 dp horizontal inset, while in TeamDriversCard each
        // DriverTextBlock adds its own.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two equal-weight bars split the row width evenly, one for each driver slot.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .shimmerPlaceholder(condition = true)
            )

            Spacer(modifier = Modifier.width(18.dp))

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .shimmerPlaceholder(condition = true)
            )
        }
    }
}

/**
 * Either driver may be null, and a null driver is left out. For example, if only driverOne is set,
 * the row shows one DriverTextBlock taking the whole width and no separator.
 */
@Composable
fun TeamDriversCard(
    teamName: String,
    driverOne: Driver?,
    driverTwo: Driver?,
    formulaImageUrl: String,
    teamLogoUrl: String,
    color: Color,
    onClick: () -> Unit,
) {
    // The clickable modifier covers the whole column, so a tap on the header, divider or driver
    // row calls onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .height(100.dp)
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TeamLogo(teamName = teamName, teamLogoUrl = teamLogoUrl)

            Spacer(modifier = Modifier.weight(1f))

            FormulaImage(formulaImageUrl = formulaImageUrl, color = color)
        }

        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = DividerColor)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (driverOne != null) {
                // Weight 1f is applied to the modifier that DriverTextBlock then pads. When both
                // drivers are present, the two blocks split the row equally on either side of the
                // separator.
                DriverTextBlock(
                    modifier = Modifier.weight(1f),
                    driverNumber = driverOne.driverNumber,
                    driverName = driverOne.firstName,
                    driverSurname = driverOne.lastName,
                    color = color,
                )
            }

            // The 1x16 dp vertical separator is drawn only when both drivers exist, so a lone
            // driver has no stray line next to it.
            if (driverOne != null && driverTwo != null) {
                Divider(
                    modifier = Modifier
                        .height(16.dp)
                        .width(1.dp),
                    color = DividerColor,
                )
            }

            if (driverTwo != null) {
                DriverTextBlock(
                    modifier = Modifier.weight(1f),
                    driverNumber = driverTwo.driverNumber,
                    driverName = driverTwo.firstName,
                    driverSurname = driverTwo.lastName,
                    color = color,
                )
            }
        }
    }
}

/**
 * Lays out one line per driver: the number in the team color, then the optional first name, then
 * the surname. Every text is limited to one line, and the names are uppercased before they are
 * shown.
 */
@Composable
fun DriverTextBlock(
    modifier: Modifier = Modifier,
    driverNumber: String,
    driverName: String,
    driverSurname: String,
    color: Color,
) {
    // The padding is added after the caller's modifier, so the weight from TeamDriversCard is kept
    // and the 12 dp inset sits inside the weighted slot.
    Row(modifier = modifier.padding(horizontal = 12.dp)) {
        AppText(
            text = driverNumber,
            color = color,
            fontSize = 10.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 14.sp,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // A first name that is still "TBC" is not shown
        if (driverName != "TBC") {
            // The "TBC" check is exact and case-sensitive and runs before uppercasing. So "tbc" is
            // not hidden and is shown as "TBC".
            AppText(
                text = driverName.uppercase(),
                color = PrimaryTextColor,
                fontSize = 10.sp.densityScaledSize(),
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily,
                lineHeight = 14.sp,
                maxLines = 1,
            )
        }

        // The surname is always shown, with a 4 dp start gap. When the first name is hidden, that
        // gap follows the 8 dp spacer, leaving 12 dp after the number.
        AppText(
            modifier = Modifier.padding(start = 4.dp),
            text = driverSurname.uppercase(),
            color = PrimaryTextColor,
            fontSize = 10.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 14.sp,
            maxLines = 1,
        )
    }
}

/**
 * Stacks the uppercased team name, which may wrap to three lines, above a fixed 28x70 dp logo. A
 * weighted spacer separates the two and pushes the logo to the bottom.
 */
@Composable
fun TeamLogo(
    teamName: String,
    teamLogoUrl: String,
) {
    Column(
        modifier = Modifier.mirrorForRtl(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        AppText(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            text = teamName.uppercase(),
            color = PrimaryTextColor,
            fontSize = 12.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 14.sp,
            maxLines = 3,
        )

        Spacer(modifier = Modifier.weight(1f))

        // The logo request uses Coil's SvgDecoder, so SVG logo URLs can be drawn. The local badge
        // drawable is shown while loading and again if the request fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(teamLogoUrl)
                .decoderFactory(SvgDecoder.Factory())
                .placeholder(R.drawable.placeholder_team_badge)
                .error(R.drawable.placeholder_team_badge)
                .build(),
            contentDescription = "Team logo",
            modifier = Modifier
                .height(28.dp)
                .width(70.dp),
        )
    }
}

/**
 * Draws the end-side artwork: a background shape tinted with the team color, with the car image
 * laid over it and anchored to the bottom end.
 */
@Composable
fun FormulaImage(
    formulaImageUrl: String,
    color: Color,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // FillHeight scales the background to the box height. The tint filter recolors the
        // drawable with the given color, so each team gets its own shade from one resource.
        Image(
            painter = painterResource(R.drawable.background_team_list_item),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(color),
        )

        // Unlike the logo request, this one adds no SVG decoder, so the car image goes through
        // Coil's default decoders. The transparent car drawable covers both the loading and error
        // states.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(formulaImageUrl)
                .placeholder(R.drawable.placeholder_transparent_car)
                .error(R.drawable.placeholder_transparent_car)
                .build(),
            contentDescription = "Formulae image",
            modifier = Modifier
                .fillMaxSize()
                .mirrorForRtl(),
            alignment = Alignment.BottomEnd,
        )
    }
}
