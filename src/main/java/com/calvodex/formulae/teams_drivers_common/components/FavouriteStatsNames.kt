package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamLastRaceStandingEntity

// The names the favourite team/driver stats cards (home feed widget) use for the entities and
// pieces of this part.

/** A team's colours as the cards read them: `primary()` for the driver card, `light` for the team header. */
class TeamColors(val color: TeamColor) {
    fun primary(): String = color.primary
    val light: String get() = color.hexValue()
}

/** The colour of a hex code, as the cards tint with it. */
fun String.argbFromColor(): Color = hexToColor(this)

val DriverEntity.team: DriverTeamEntity get() = teamEntity
val DriverEntity.name: String get() = firstName
val DriverEntity.imageUrl: String get() = profileImageUrl
/** The text in the card's driver-number slot. */
val DriverEntity.nationality: String get() = driverNumber
val DriverTeamEntity.colors: TeamColors get() = TeamColors(teamColorHex)

val DriverDashboardEntity.position: Int get() = driverStanding
val DriverDashboardEntity.wins: String get() = driverWins
val DriverDashboardEntity.podiums: String get() = driverPodiums
val DriverDashboardEntity.points: String get() = driverPoints

val TeamEntity.teamColors: TeamColors get() = TeamColors(teamColorHex)
val TeamEntity.teamLogoUrl: String get() = teamLogo
val TeamEntity.teamId: String get() = id

/** The team's season stats as the team card reads them (from the team dashboard). */
class TeamStatsView(private val dashboard: TeamDashboardEntity) {
    val teamName: String get() = dashboard.teamName
    val teamRank: Int get() = dashboard.teamStanding
    val wins: String get() = dashboard.teamWins
    val podiums: String get() = dashboard.teamPodiums
    val points: String get() = dashboard.teamPoints
    /** The team's last race results. */
    val news: List<TeamLastRaceStandingEntity> get() = dashboard.lastRaceStandings
    val drivers: List<TeamDriversStandingEntity> get() = dashboard.teamDriversStandings
}

val FavoriteTeamStatsNewsEntity.stats: TeamStatsView get() = TeamStatsView(teamDashboard)

/** A labelled stat of the team card. */
@Composable
fun TeamStats(label: String, value: String, textColor: Color) = showTitledData(label, value, textColor)

/** The team's last race results under the latest-results link. */
@Composable
fun RaceResultsAndNews(results: List<TeamLastRaceStandingEntity>, onLatestResultsClick: () -> Unit) =
    showLastRaceStandings(results, onLatestResultsClick)

/** A driver of the team card with the driver's standings. */
@Composable
fun TeamDriverStats(teamColors: TeamColors, driver: TeamDriversStandingEntity, onDriverClick: (String) -> Unit) =
    renderDriverCard(teamColors.color, driver, onDriverClick)

val TeamDriversStandingEntity.driverId: String get() = id

/** The latest-results link above the driver's last race results. */
@Composable
fun BoxSetRowSection(modifier: Modifier, onLatestClick: () -> Unit) =
    LatestResultsLink(modifier, onLatestClick, currentComposer, 0)

/** One of the team's last race results: its finish position, in the card the driver's results use. */
@Composable
fun TeamLastRaceView(standing: TeamLastRaceStandingEntity) {
    Card(modifier = Modifier.height(27.dp).width(45.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            StringText(
                value = standing.teamFinishPosition,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                color = AppColors.DarkBlue,
                alignment = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2.copy(fontSize = 10.sp, fontWeight = FontWeight.W500, fontFamily = FontFamilies.FeSansMini),
            )
        }
    }
}

val TopStart = ConstrainTopStart
val BottomStartEnd = ConstrainBottomStartEnd

val DriverTeamEntity.colours: TeamColor get() = teamColorHex

/** The hex code of the colour a team is shown in. */
fun TeamColor.teamColor(): String = hexValue()

/** [TextComponents.StringText] with the style under the name `style`. */
@Composable
fun com.calvodex.formulae.common.base.components.TextComponents.StringText(
    text: String,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?,
    style: androidx.compose.ui.text.TextStyle,
) = StringText(text = text, modifier = modifier, color = color, textAlign = textAlign, textStyle = style)

/** A driver's last-race position in its standings card. */
@Composable
fun LabelText(driverStanding: CharSequence) = LabelText(driverStanding.toString()).invoke(currentComposer, 0)
