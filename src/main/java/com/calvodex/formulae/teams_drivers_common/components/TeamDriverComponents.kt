/*
 * Renders one driver's entry in a team screen from a single TeamDriversStandingEntity.
 * renderDriverCard builds a fixed-height ConstraintLayout card that places a logo, the upper-cased
 * name, a horizontal row and a standings strip. The strip comes from renderDriverStandings, which
 * splits its width into four labelled cells. Each cell is drawn by renderStandingsRow as a label
 * box above a value box. Data only flows downward, and the only event that leaves is onDriverClick
 * with the driver's id.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import coil.compose.AsyncImage
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.F1Text
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.AppFonts
import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity
import java.util.Locale

/**
 * Each Column has weight 1f, so the four cells share equally whatever width remains after the
 * three spacers. The order is points, standing, wins, podiums. Labels come from string resources,
 * and values are shown exactly as the entity's strings.
 */
@Composable
fun renderDriverStandings(
    modifier: Modifier,
    data: TeamDriversStandingEntity,
) {
    Row(
        modifier = modifier
    ) {
        Column(modifier = Modifier.weight(1f)) {
            renderStandingsRow(
                stringResource(R.string.team_driver_standings_points),
                data.driverPoints
            )
        }
        // Horizontal padding of 2.dp on each side gives this empty Spacer a 4dp width. The three
        // spacers therefore take 12dp out of the row.
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
        Column(modifier = Modifier.weight(1f)) {
            renderStandingsRow(
                stringResource(R.string.team_driver_standings_title),
                data.driverStanding
            )
        }
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
        Column(modifier = Modifier.weight(1f)) {
            renderStandingsRow(
                stringResource(R.string.team_driver_standings_wins),
                data.driverWins
            )
        }
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
        Column(modifier = Modifier.weight(1f)) {
            renderStandingsRow(
                stringResource(R.string.team_driver_standings_podiums),
                data.driverPodiums
            )
        }
    }
}

/**
 * Emits two sibling boxes with no wrapper of its own, so they stack only because each caller puts
 * this inside a Column. The background comes after the 2dp vertical padding, so the 23dp label box
 * shows a 19dp coloured band.
 */
@Composable
fun renderStandingsRow(title: String, data: String) {
    Box(
        modifier = Modifier
            .height(23.dp)
            .fillMaxWidth()
            .padding(
                vertical = 2.dp,
            )
            .background(AppColors.Outline)
    ) {
        // The label is the small, heavy text (10sp, W800), centred in its band.
        F1Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center),
            color = AppColors.DarkBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 10.sp,
                fontWeight = FontWeight.W800,
                fontFamily = AppFonts.Primary
            ),
        )
    }
    // Same layout as the label box, but 28dp tall, so its coloured band is 24dp to fit the larger
    // value text.
    Box(
        modifier = Modifier
            .height(28.dp)
            .fillMaxWidth()
            .padding(
                vertical = 2.dp,
            )
            .background(AppColors.Outline)
    ) {
        F1Text(
            text = data,
            modifier = Modifier
                .align(Alignment.Center),
            color = AppColors.DarkBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraLight,
                fontFamily = AppFonts.Primary
            ),
        )
    }
}

/**
 * colorTeam is not read in this body. A tap anywhere inside the padded layout reports
 * data.driverId through onDriverClick.
 */
@Composable
fun renderDriverCard(
    colorTeam: TeamColor,
    data: TeamDriversStandingEntity,
    onDriverClick: (String) -> Unit,
) {
    Column {
        // These strings link each constraint reference to its child. Every layoutId set below must
        // use the same value as the createRefFor call it belongs to.
        val (nameId, logoId, positionListId, standingsId) = listOf(
            "nameId",
            "logoId",
            "positionListId",
            "standingsId"
        )
        // The constraint description is recreated only when one of the layout ids changes.
        val constraintDescription: ConstraintSetScope.() -> Unit =
            remember(nameId, logoId, positionListId, standingsId) {
                {
                    val name = createRefFor(nameId)
                    val logo = createRefFor(logoId)
                    val positionList = createRefFor(positionListId)
                    val standings = createRefFor(standingsId)

                    // Top and bottom are both linked, so the logo centres vertically between the
                    // parent top and 20dp above the parent bottom, pinned to the start edge.
                    constrain(logo) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom, margin = 20.dp)
                    }
                    // The name column runs from 16dp past the logo's end to the parent end,
                    // aligned to the top.
                    constrain(name) {
                        top.linkTo(parent.top)
                        start.linkTo(logo.end, margin = 16.dp)
                        end.linkTo(parent.end)
                    }
                    // The horizontal row spans the full width and sits on the bottom edge.
                    constrain(positionList) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    // Standings share the name's horizontal span but centre vertically. The
                    // content area is 130 - 2×16 = 98dp and the strip is 8+23+28+8 = 67dp, so it
                    // starts about 15.5dp from the top.
                    constrain(standings) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(logo.end, margin = 16.dp)
                        end.linkTo(parent.end)
                    }
                }
            }
        // A new ConstraintSet object wraps the remembered lambda on every recomposition. The
        // clickable comes after the 16dp padding, so the outer padding ring does not respond to
        // taps.
        ConstraintLayout(
            constraintSet = ConstraintSet(constraintDescription),
            modifier = Modifier
                .height(130.dp)
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    onDriverClick(data.driverId)
                }
        ) {
            Card(
                modifier = Modifier
                    .layoutId(logoId)
                    .height(40.dp)
                    .width(40.dp),
                shape = RoundedCornerShape(7.dp)
            ) {
                // A null contentDescription makes accessibility services treat the logo as
                // decorative.
                AsyncImage(
                    modifier = Modifier
                        .size(40.dp),
                    model = data.driverLogo,
                    contentDescription = null,
                )
            }
            Column(modifier = Modifier
                .padding(4.dp)
                .layoutId(nameId)) {
                // Locale.ROOT keeps upper-casing independent of the device language, so letters
                // such as "i" do not change under a Turkish locale. A single line with ellipsis
                // keeps long names from pushing the layout.
                F1Text(
                    text = data.driverFirstName.uppercase(Locale.ROOT),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.DarkBlue,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W800,
                        fontFamily = AppFonts.Primary
                    )
                )
                Spacer(modifier = Modifier.padding(vertical = 2.dp))
                // The last name is slightly larger (14sp) but much lighter in weight than the
                // first name above it.
                F1Text(
                    text = data.driverLastName.uppercase(Locale.ROOT),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.DarkBlue,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = AppFonts.Primary
                    )
                )
            }
            LazyRow(
                modifier = Modifier.layoutId(positionListId),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {

            }
            // The 8dp vertical padding adds to the strip's measured height, which is what the
            // constraint centring above works from.
            renderDriverStandings(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .layoutId(standingsId),
                data = data,
            )
        }
    }
}
