/*
 * Draws a tappable driver card and, beneath it, a standings summary from one
 * FavoriteDriverStatsNewsEntity using Jetpack Compose. TeamDriverCard places a team-coloured
 * header icon, the team logo, the driver's name, a photo and the nationality through a
 * ConstraintSet whose references are matched to children by their layoutId strings.
 * TeamDriverStandings emits that card, then a row of four titled figures, a divider and
 * LastRaceStandings. No state is held here. Taps leave as team or driver ids through onTeamClick
 * and onDriverClick, and as a plain call through onLatestResultsClick.
 */
package com.calvodex.formulae.teams_drivers_common.components

import com.calvodex.formulae.common_resources.theme.Default
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity
import com.calvodex.formulae.teams_drivers_common.extensions.toOrdinalString

@Suppress("UNUSED")
@Composable
fun TeamDriverCard(
     data: FavoriteDriverStatsNewsEntity,
     onTeamClick: (String) -> Unit,
     onDriverClick: (String) -> Unit,
) {
    // Each createRefFor string must equal a child's layoutId below for that child to take these
    // constraints, so renaming one side alone detaches it.
    val constraints = ConstraintSet {
        val driverName = createRefFor("driverName")
        val driverPic = createRefFor("driverLogoId")
        val driverNum = createRefFor("driverNumberId")
        val teamLogoId = createRefFor("teamLogoId")
        // Despite the variable name, "backgroundId" is the tinted header Icon; the nationality
        // text is the child tagged "driverNumberId".
        val driverNationality = createRefFor("backgroundId")

        // Linking all four sides to the parent centres the background in the card.
        constrain(driverNationality) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        // Only a top link is set, so the name column lines up with the team logo's top and has no
        // horizontal constraint in this set.
        constrain(driverName) {
            top.linkTo(teamLogoId.top)
        }

        // The photo gets only a start link and no vertical constraint.
        constrain(driverPic) {
            start.linkTo(parent.start)
        }

        constrain(driverNum) {
            end.linkTo(parent.end)
        }

        // Centring the logo on both axes puts the name column's top near the card's vertical
        // middle, because that column is linked to the logo.
        constrain(teamLogoId) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

    }

    // Of the 156dp height, 32dp goes to vertical padding, leaving 124dp for content. Taps on the
    // card report the driver id, while the team logo carries its own clickable for the team id.
    ConstraintLayout(
        constraints,
        modifier = Modifier
            .height(156.dp)
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .clickable { onDriverClick.invoke(data.driver.id) }
    ) {
        // The drawable is tinted with the team's primary colour and fills the layout, less 16dp at
        // the top and end, and it has an empty content description.
        Icon(
            painterResource(
                id = R.drawable.ic_header_team_driver
            ),
            "",
            modifier = Modifier
                .padding(start = 0.dp, bottom = 0.dp, top = 16.dp, end = 16.dp)
                .layoutId("backgroundId")
                .fillMaxSize(),
            tint = data.driver.team.colors.primary().argbFromColor()
        )
        // The context is read once and shared by both image requests below.
        val context = LocalContext.current
        // Coil is given an SvgDecoder so the logo URL can serve SVG, and the same badge drawable
        // shows while loading and on failure.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(data.teamLogoUrl)
                .decoderFactory(coil.decode.SvgDecoder.Factory())
                .placeholder(R.drawable.placeholder_team_badge)
                .error(R.drawable.placeholder_team_badge)
                .build(),
            contentDescription = "Team image",
            modifier = Modifier
                .layoutId("teamLogoId")
                .padding(horizontal = 16.dp)
                .size(32.dp)
                .clickable { onTeamClick(data.driver.team.id) },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit

        )
        // The fixed 150dp width is what makes the ellipsis take effect on long names, as each line
        // is capped at one line.
        Column(
            Modifier
                .width(150.dp)
                .layoutId("driverName")
        ) {
            // data.driver.name is shown uppercased at 14sp in weight W800, above
            // data.driver.lastName at 16sp in extra-light weight.
            StringText(
                text = data.driver.name.uppercase(),
                textColor = AppColors.White,
                textStyle = MaterialTheme.typography.subtitle2.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800,
                    fontFamily = FontFamilies.Default
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            StringText(
                text = data.driver.lastName.uppercase(),
                textColor = AppColors.White,
                textStyle = MaterialTheme.typography.subtitle2.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraLight,
                    fontFamily = FontFamilies.Default
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The photo is a 152dp square with 10% rounded corners, cropped to fill and anchored at
        // its top centre so the upper part stays in view.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(data.driver.imageUrl)
                .decoderFactory(coil.decode.SvgDecoder.Factory())
                .placeholder(R.drawable.placeholder_driver_side)
                .error(R.drawable.placeholder_driver_side)
                .build(),
            contentDescription = "Team image",
            modifier = Modifier
                .layoutId("driverLogoId")
                .padding(start = 16.dp, bottom = 0.dp, top = 0.dp, end = 26.dp)
                .size(152.dp)
                .clip(RoundedCornerShape(10)),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop

        )
        // The nationality uses the primary app colour and sits at the end edge through the
        // "driverNumberId" reference, with 24dp padding on every side.
        StringText(
            text = data.driver.nationality,
            textColor = AppColors.Primary,
            textStyle = MaterialTheme.typography.subtitle2.copy(
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraLight,
                fontFamily = FontFamilies.Default
            ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .layoutId("driverNumberId")
                .padding(24.dp)
        )
    }

}

/**
 * The card, row, divider and LastRaceStandings are emitted without a wrapping container, so the
 * caller's layout decides how they stack.
 */
@Suppress("UNUSED")
@Composable
fun TeamDriverStandings(
    data: FavoriteDriverStatsNewsEntity,
    onTeamClick: (String) -> Unit,
    onDriverClick: (String) -> Unit,
    onLatestResultsClick: () -> Unit,
) {
    TeamDriverCard(data, onTeamClick, onDriverClick)
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp
        )
    ) {
        // The position goes through toOrdinalString and is then uppercased. All four titles use
        // the team's primary colour, tying the row to the card's header tint.
        showTitledData(
            stringResource(id = R.string.team_driver_standings_title),
            data = data.driverDashboard.position.toOrdinalString().uppercase(),
            titleColor = data.driver.team.colors.primary().argbFromColor()
        )
        // Horizontal padding of 8dp on an empty Spacer makes a 16dp gap between figures.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        // Wins, podiums and points are turned into text with a string template and get no
        // formatting.
        showTitledData(
            stringResource(id = R.string.team_driver_standings_wins),
            data = "${data.driverDashboard.wins}",
            titleColor = data.driver.team.colors.primary().argbFromColor()
        )
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        showTitledData(
            stringResource(id = R.string.team_driver_standings_podiums),
            data = "${data.driverDashboard.podiums}",
            titleColor = data.driver.team.colors.primary().argbFromColor()
        )
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        showTitledData(
            stringResource(id = R.string.team_driver_standings_points),
            data = "${data.driverDashboard.points}",
            titleColor = data.driver.team.colors.primary().argbFromColor()
        )
    }
    // The 16dp inset matches the row above so the divider lines up with the figures.
    Divider(
        color = AppColors.Surface,
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp
            )
    )
    // The latest-results callback is passed on unchanged, along with the dashboard's last-race
    // standings.
    LastRaceStandings(
        data.driverDashboard.lastRaceStandings,
        onLatestResultsClick
    )
}
