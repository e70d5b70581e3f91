/*
 * Draws the driver details screen with Jetpack Compose, plus a placeholder version of the same
 * layout that shows no data. DriverDetailsContent takes a DetailedDriverEntity, gets the team logo
 * URL from LocalUrlProvider and converts the team colour code to a Compose Color. It passes these
 * to TeamCard, the 400dp header with logo, number, driver image and teammate card, and then to
 * DriverNameAndSocials, which shows the names, team name and social icons. Navigation happens
 * elsewhere: taps only call the openTeam, openTeammate and openSocialUrl lambdas the caller
 * supplies. PlaceholderDriverDetails repeats the same sizes and stacking, with
 * placeholder-coloured blocks where the data would be.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as StyledText
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.teams_drivers_common.components.conditional
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as placeholderEffect
import com.calvodex.formulae.common.extensions.densityScaledSize as scaled
import com.calvodex.formulae.teams_drivers_common.components.hexToColor as toComposeColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color

/**
 * Small teammate card that TeamCard pins to the bottom-right corner of the header; it is 90dp wide
 * and a tap on it calls openTeammate.
 */
@Composable
private fun DriverCard(
    modifier: Modifier,
    driver: DetailedDriverEntity,
    teamColor: Color,
    openTeammate: () -> Unit,
) {
    // Read through rememberUpdatedState so the onGloballyPositioned lambda below converts pixels
    // with the density of the latest composition.
    val density by rememberUpdatedState(LocalDensity.current)
    // Measured width of the card column in dp; it is 0.dp until the first layout pass reports a
    // size, and writing it triggers a recomposition that resizes the backdrop.
    var imgWidthDp by remember { mutableStateOf(0.dp) }

    // Children of this Box are stacked in order, so the backdrop is drawn first and the column
    // sits on top of it.
    Box(
        modifier = modifier
            .width(90.dp),
    ) {
        // Backdrop behind the teammate card, sized from the measured card width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(imgWidthDp - 20.dp)
                .background(AppColors.background)
                .align(Alignment.BottomCenter),
        )

        // The clickable is handed to conditional together with a check that the teammate last name
        // is non-empty and differs from "TBC"; the comparison is case-sensitive, so a value of
        // "tbc" passes the check.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .conditional(
                    driver.teammateLastName.isNotEmpty() && driver.teammateLastName != "TBC",
                ) {
                    it.clickable {
                        openTeammate()
                    }
                }
                .onGloballyPositioned {
                    // Converts the measured pixel width to dp; with the column filling the fixed
                    // 90dp parent this gives 90dp, so the backdrop becomes 90 - 20 = 70dp tall,
                    // aligned to the bottom of the card.
                    imgWidthDp = with(density) {
                        it.size.width.toDp()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Coil loads teammateSide; the same side-profile drawable is used while loading and on
            // error, so a missing or failing URL still fills the 90dp-high slot.
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(driver.teammateSide)
                    .placeholder(R.drawable.placeholder_driver_side)
                    .error(R.drawable.placeholder_driver_side)
                    .build(),
                contentDescription = "Driver image",
                modifier = Modifier.height(90.dp),
                contentScale = ContentScale.FillHeight,
            )

            // Line in the team colour that separates the image from the text below it.
            Divider(color = teamColor)

            Spacer(
                modifier = Modifier.height(8.dp),
            )

            // First and last names are upper-cased here, so the entity can hold them in any case;
            // the last name is larger and semibold.
            StyledText(
                text = driver.teammateFirstName.uppercase(),
                color = AppColors.onBackground,
                fontSize = 8.sp.scaled(),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.heading,
                lineHeight = 14.sp,
            )
            StyledText(
                text = driver.teammateLastName.uppercase(),
                color = AppColors.onBackground,
                fontSize = 12.sp.scaled(),
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.heading,
                lineHeight = 18.sp,
            )

            Spacer(
                modifier = Modifier.height(4.dp),
            )

            // Label text comes from string resources, is upper-cased at runtime and is drawn in
            // the team colour.
            StyledText(
                text = stringResource(R.string.drivers_details_teammate).uppercase(),
                color = teamColor,
                fontSize = 6.sp.scaled(),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.heading,
                lineHeight = 8.sp,
            )

            Spacer(
                modifier = Modifier.height(8.dp),
            )
        }
    }
}

/**
 * Public entry for the loaded screen; all three callbacks are only forwarded to the child
 * composables and are never invoked here.
 */
@Composable
fun DriverDetailsContent(
    driver: DetailedDriverEntity,
    openTeam: () -> Unit,
    openTeammate: () -> Unit,
    openSocialUrl: (String) -> Unit,
) {
    // The team logo URL is built from the team id by the composition-local provider, not read from
    // the entity.
    val urlProvider = LocalUrlProvider.current
    val teamBadgeUrl = urlProvider.getTeamLogoUrl(driver.team.id)
    // Team colour code is converted once here and shared by the header, the teammate card, the
    // team name and the social icons.
    val backgroundColor = driver.team.color.code().toComposeColor()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background),
    ) {
        // Header first, then a divider, then the name block, then a closing divider; the Column
        // stacks them top to bottom in this order.
        TeamCard(
            driver,
            backgroundColor,
            teamBadgeUrl,
            openTeam,
            openTeammate,
        )

        Divider()

        DriverNameAndSocials(
            driver,
            backgroundColor,
            openSocialUrl,
        )

        Divider()
    }
}

/**
 * Name block under the header: first and last name, then a row with the team name on the left and
 * up to three social icons on the right.
 */
@Composable
private fun DriverNameAndSocials(
    driver: DetailedDriverEntity,
    teamColor: Color,
    openSocialUrl: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        StyledText(
            text = driver.firstName.uppercase(),
            color = AppColors.onBackground,
            fontSize = 18.sp.scaled(),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.heading,
            lineHeight = 22.sp,
        )
        StyledText(
            text = driver.lastName.uppercase(),
            color = AppColors.onBackground,
            fontSize = 28.sp.scaled(),
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.heading,
            lineHeight = 32.sp,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth().padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                text = driver.team.name.uppercase(),
                color = teamColor,
                fontSize = 10.sp.scaled(),
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.heading,
                lineHeight = 14.sp,
            )

            // The weighted Spacer takes all leftover width and pushes the icons to the end of the
            // row; with no icons the team name alone stays at the start.
            Spacer(
                modifier = Modifier.weight(1f),
            )

            // An icon is shown only when its URL is non-null and non-empty; a facebook value of ""
            // is dropped by takeIf and no icon is composed. The URL that passes is given to
            // openSocialUrl unchanged.
            driver.socials.facebook?.takeIf { it.isNotEmpty() }
                ?.let { facebookUrl ->
                    Image(
                        painter = painterResource(R.drawable.ic_social_fb),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(20.dp)
                            .clickable {
                                openSocialUrl(facebookUrl)
                            },
                        colorFilter = ColorFilter.tint(
                            color = teamColor,
                            blendMode = BlendMode.SrcIn,
                        ),
                    )
                }

            // Same rule as Facebook; SrcIn tinting keeps the icon's alpha shape and replaces its
            // colour with the team colour, and the 12dp end padding also trails the last icon.
            driver.socials.twitter?.takeIf { it.isNotEmpty() }
                ?.let { twitterUrl ->
                    Image(
                        painter = painterResource(R.drawable.ic_social_twt),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(20.dp)
                            .clickable {
                                openSocialUrl(twitterUrl)
                            },
                        colorFilter = ColorFilter.tint(
                            color = teamColor,
                            blendMode = BlendMode.SrcIn,
                        ),
                    )
                }

            // Instagram comes last, so it sits closest to the right edge when all three icons are
            // present.
            driver.socials.instagram?.takeIf { it.isNotEmpty() }
                ?.let { instagramUrl ->
                    Image(
                        painter = painterResource(R.drawable.ic_social_ig),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(20.dp)
                            .clickable {
                                openSocialUrl(instagramUrl)
                            },
                        colorFilter = ColorFilter.tint(
                            color = teamColor,
                            blendMode = BlendMode.SrcIn,
                        ),
                    )
                }
        }
    }
}

/**
 * Header with a fixed height of 400dp; its Box layers, in drawing order, a two-half Row, the
 * full-size driver image and the teammate card.
 */
@Composable
private fun TeamCard(
    driver: DetailedDriverEntity,
    teamColor: Color,
    teamBadgeUrl: String,
    openTeam: () -> Unit,
    openTeammate: () -> Unit,
) {
    Box(
        modifier = Modifier.height(400.dp),
    ) {
        // Two equal-weight halves: the left one holds the logo on the app background, and the
        // right one is filled with the team colour.
        Row {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
            ) {
                // The SVG decoder factory lets Coil decode vector logos from the URL; the badge
                // drawable covers loading and failure.
                val logoRequest = ImageRequest.Builder(LocalContext.current)
                    .data(teamBadgeUrl)
                    .decoderFactory(coil.decode.SvgDecoder.Factory())
                    .placeholder(R.drawable.placeholder_team_badge)
                    .error(R.drawable.placeholder_team_badge)
                    .build()

                // Only the 120x80dp logo area is clickable, not the whole left half.
                AsyncImage(
                    model = logoRequest,
                    contentDescription = "Team logo",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp)
                        .height(80.dp)
                        .width(120.dp)
                        .clickable {
                            openTeam()
                        },
                    alignment = Alignment.TopStart,
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(teamColor),
            ) {
                // Decorative drawable tinted to the app background colour with SrcIn, so only its
                // shape shows against the team-coloured half.
                Image(
                    painter = painterResource(R.drawable.background_driver_details),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.background,
                        blendMode = BlendMode.SrcIn,
                    ),
                )

                // Driver number is shown as given, at the top-right corner and in the team colour;
                // unlike the other texts it sets no heading font family.
                StyledText(
                    text = driver.number,
                    modifier = Modifier
                        .padding(top = 16.dp, end = 8.dp)
                        .align(Alignment.TopEnd),
                    color = teamColor,
                    fontSize = 40.sp.scaled(),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 48.sp,
                )
            }
        }

        // Driver image spans the whole header, starting 24dp below the top, and is drawn over both
        // halves because it comes after the Row.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(driver.driverSide)
                .placeholder(R.drawable.placeholder_driver_side)
                .error(R.drawable.placeholder_driver_side)
                .build(),
            contentDescription = "Driver image",
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp),
            contentScale = ContentScale.FillHeight,
        )

        // Added last so it is drawn above the driver image, in the bottom-right corner.
        DriverCard(
            Modifier.align(Alignment.BottomEnd),
            driver,
            teamColor,
            openTeammate,
        )
    }
}

/**
 * Loading state that copies the real layout with placeholder colours and shimmer blocks; it takes
 * no data and handles no clicks.
 */
@Composable
fun PlaceholderDriverDetails() {
    // Same density and width-measurement pair as DriverCard, here driving the backdrop height of
    // the placeholder teammate card.
    val density by rememberUpdatedState(LocalDensity.current)
    var width by remember { mutableStateOf(0.dp) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background),
    ) {
        Box(
            modifier = Modifier.height(400.dp),
        ) {
            Row {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                )

                // Stands in for the team-coloured half, using the placeholder colour in place of
                // the team colour.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(PlaceholderDefaults.color()),
                ) {
                    Image(
                        painter = painterResource(R.drawable.background_driver_details),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight(),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(
                            color = AppColors.background,
                            blendMode = BlendMode.SrcIn,
                        ),
                    )
                }
            }

            // Mirrored horizontally by scaleX = -1 and tinted with SrcIn into a flat placeholder
            // silhouette.
            Image(
                painter = painterResource(R.drawable.placeholder_driver_side),
                contentDescription = "Driver image",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp)
                    .scale(scaleX = -1f, scaleY = 1f),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(
                    color = PlaceholderDefaults.color(),
                    blendMode = BlendMode.SrcIn,
                ),
            )

            // Copy of DriverCard's 90dp frame; once the width is measured, the backdrop again
            // comes out 90 - 20 = 70dp tall.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(90.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(width - 20.dp)
                        .background(AppColors.background)
                        .align(Alignment.BottomCenter),
                )

                // Measures its own width the same way as DriverCard, so the backdrop above follows
                // the column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            width = with(density) {
                                it.size.width.toDp()
                            }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.placeholder_driver_side),
                        contentDescription = "Driver image",
                        modifier = Modifier.height(90.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(
                            color = PlaceholderDefaults.color(),
                            blendMode = BlendMode.SrcIn,
                        ),
                    )

                    Divider(color = PlaceholderDefaults.color())

                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )
                    // Half-width blocks stand in for the teammate name (24dp) and the teammate
                    // label (12dp); placeholderEffect is passed true for each.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(24.dp)
                            .placeholderEffect(true),
                    )
                    Spacer(
                        modifier = Modifier.height(4.dp),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(12.dp)
                            .placeholderEffect(true),
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )
                }
            }
        }

        Divider()

        // Placeholder for the name block: 24dp and 32dp bars stand in for the first and last name,
        // and the row below matches the row with the team name and icons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(24.dp)
                    .placeholderEffect(true),
            )
            Spacer(
                modifier = Modifier.height(4.dp),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(32.dp)
                    .placeholderEffect(true),
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth().padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.5f)
                        .placeholderEffect(true),
                )

                Spacer(
                    modifier = Modifier.weight(1f),
                )

                // Stands in for the social icons at the end of the row, after the weighted spacer.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(0.5f)
                        .placeholderEffect(true),
                )
            }
        }

        // Closing divider, matching the one at the end of DriverDetailsContent.
        Divider()
    }
}
