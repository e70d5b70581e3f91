/*
 * Renders the favorite-team section from one FavoriteTeamStatsNewsEntity, emitting its pieces one
 * after another into whatever layout the caller supplies. A clickable header uses ConstraintLayout
 * to overlay a tinted background icon, the uppercased team name and the team logo. Below it come a
 * row of four stat cells, the race results and news block, and one block for each of the first two
 * drivers, separated by dividers. The three click callbacks are handed straight to the header and
 * the child composables that use them.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.calvodex.formulae.common.base.components.AutoResizeText
import com.calvodex.formulae.common.extensions.toColor
import com.calvodex.formulae.common_resources.theme.FormulaEGray300
import com.calvodex.formulae.common_resources.theme.FormulaEGreen900
import com.calvodex.formulae.common_resources.theme.Interfont
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.calvodex.formulae.teams_drivers_common.extensions.toOrdinalString

/**
 * Team content for the favorite team section.
 */
@Composable
fun TeamDriverScreen(
    data: FavoriteTeamStatsNewsEntity,
    onTeamClick: (String) -> Unit,
    onDriverClick: (driverUid: String) -> Unit,
    onLatestResultsClick: () -> Unit,
) {
    // Layout ids that tie the header composables to their constraints
    val (teamName, teamLogoId, backgroundId) = listOf("teamName", "teamLogoId", "backgroundId")
    // Each reference is created from the same string that a child passes to layoutId below, so
    // renaming an id on only one side leaves that child without these constraints. The name is
    // pinned to the end edge and the logo to the bottom. The background spans top to bottom from
    // the absolute left edge.
    val constraintSet = ConstraintSet {
        val teamNameRef = createRefFor(teamName)
        val teamLogoRef = createRefFor(teamLogoId)
        val backgroundRef = createRefFor(backgroundId)
        constrain(teamNameRef) {
            end.linkTo(parent.end)
        }
        constrain(teamLogoRef) {
            bottom.linkTo(parent.bottom)
        }
        constrain(backgroundRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            absoluteLeft.linkTo(parent.absoluteLeft)
        }
    }
    // The header is a fixed 140dp tall, and a tap anywhere on it reports the team's teamId through
    // onTeamClick.
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .height(140.dp)
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .clickable { onTeamClick(data.team.teamId) },
    ) {
        // This drawable acts as the header background. It is tinted with the team's light color
        // and fills the layout, except for a 16dp gap at the end.
        Icon(
            painter = painterResource(id = R.drawable.ic_header_team_driver),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .layoutId(backgroundId)
                .fillMaxSize(),
            tint = data.team.teamColors.light.toColor()
        )
        // The name box is fixed at 250dp wide and limited to two lines, so a long team name cannot
        // run into the logo area.
        AutoResizeText(
            text = data.stats.teamName.uppercase(),
            modifier = Modifier
                .width(250.dp)
                .padding(horizontal = 16.dp)
                .layoutId(teamName),
            color = FormulaEGreen900,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Interfont,
            )
        )

        // Coil shows the placeholder badge while the logo loads and again if loading fails.
        // Padding is applied before the size, so the 82dp square sits inside the padding and its
        // corners are clipped at 10 percent.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.team.teamLogoUrl)
                .crossfade(false)
                .placeholder(R.drawable.placeholder_team_badge)
                .error(R.drawable.placeholder_team_badge)
                .build(),
            contentDescription = "Team image",
            modifier = Modifier
                .layoutId(teamLogoId)
                .padding(start = 16.dp, top = 16.dp, end = 26.dp, bottom = 0.dp)
                .height(82.dp)
                .width(82.dp)
                .clip(RoundedCornerShape(10)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }

    // Rank is the only stat that is transformed: it goes through toOrdinalString and is then
    // uppercased. Wins, podiums and points are shown exactly as stored. All four cells share the
    // team's light color.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeamStats(
            label = stringResource(R.string.team_driver_standings_title),
            value = data.stats.teamRank.toOrdinalString().uppercase(),
            textColor = data.team.teamColors.light.toColor()
        )
        // A Spacer with 8dp of horizontal padding on each side yields a 16dp gap between stat
        // cells.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        TeamStats(
            label = stringResource(R.string.team_driver_standings_wins),
            value = data.stats.wins,
            textColor = data.team.teamColors.light.toColor()
        )
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        TeamStats(
            label = stringResource(R.string.team_driver_standings_podiums),
            value = data.stats.podiums,
            textColor = data.team.teamColors.light.toColor()
        )
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        TeamStats(
            label = stringResource(R.string.team_driver_standings_points),
            value = data.stats.points,
            textColor = data.team.teamColors.light.toColor()
        )
    }
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = FormulaEGray300)
    // The news block receives onLatestResultsClick, so that callback fires from inside this child.
    RaceResultsAndNews(data.stats.news, onLatestResultsClick)
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = FormulaEGray300)
    // getOrNull means a team with no drivers, or only one, skips the missing block instead of
    // throwing. Drivers after index 1 are never shown, and the dividers are drawn either way.
    data.stats.drivers.getOrNull(0)?.let {
        TeamDriverStats(data.team.teamColors, it, onDriverClick)
    }
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = FormulaEGray300)
    data.stats.drivers.getOrNull(1)?.let {
        TeamDriverStats(data.team.teamColors, it, onDriverClick)
    }
    // This divider closes the section after the second driver slot, even when that slot is empty.
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = FormulaEGray300)
}
