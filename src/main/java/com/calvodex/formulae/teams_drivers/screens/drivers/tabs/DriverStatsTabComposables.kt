/*
 * Renders the stats tab of a driver's detail screen as a padded column: six biography rows built
 * from a DetailedDriverEntity, followed by the driver's bio paragraph. DriverStatsContent hands
 * the whole entity to DriverBioSection. DriverBioSection turns the entity into StatRow items,
 * remembers them per entity and draws each one through TeamDriverComponents2.StatRowItem. Every
 * row is tinted with the same team color, read once from the entity's team.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_common.components.StatRow
import com.calvodex.formulae.teams_drivers_common.components.TeamDriverComponents2
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_common.components.teamColor

/**
 * Passes the entity straight through, so the whole tab consists of the bio section.
 */
@Composable
internal fun DriverStatsContent(content: DetailedDriverEntity) {
    DriverBioSection(content)
}

@Composable
private fun DriverBioSection(content: DetailedDriverEntity) {
    // The row list is keyed on content, so it is rebuilt only when a different (non-equal) entity
    // arrives, not on every recomposition.
    val rows by remember(content) {
        derivedStateOf {
            // Read once so that all six rows share one color value.
            val teamColor = content.team.teamColor
            // Row order here is display order: name, nationality, date of birth, birthplace, debut
            // race, current team. Only the nationality row passes an imageUrl, the country flag.
            // No row is a header or highlighted. Values are composed strings: for example, a birth
            // date with age 27 becomes the formatted date followed by "(27)", and the birthplace
            // becomes the place, a comma, then the country code.
            listOf(
                StatRow(
                    key = R.string.stats_tab_bio_name.ofResource(),
                    value = "${content.firstName} ${content.lastName}",
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
                StatRow(
                    key = R.string.stats_tab_bio_nationality.ofResource(),
                    value = content.nationality,
                    imageUrl = content.countryFlagUrl,
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
                StatRow(
                    key = R.string.stats_tab_bio_dob.ofResource(),
                    value = "${content.formattedBirthDate} (${content.age})",
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
                StatRow(
                    key = R.string.stats_tab_bio_birthplace.ofResource(),
                    value = "${content.birthPlace}, ${content.countryCode}",
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
                StatRow(
                    key = R.string.stats_tab_bio_debut_race.ofResource(),
                    value = content.debutRace,
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
                StatRow(
                    key = R.string.stats_tab_bio_current_team.ofResource(),
                    value = content.team.name,
                    teamColor = teamColor,
                    isHeader = false,
                    isHighlighted = false,
                ),
            )
        }
    }
    // The 16dp horizontal padding applies to both the rows and the bio text beneath them.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Rows are drawn in list order, one StatRowItem each, with no separators added here.
        rows.forEach { row -> TeamDriverComponents2.StatRowItem(row) }
        // The bio always comes after every row, with 24dp above and below, in bold 14sp scaled
        // through densityScaledSize.
        TextComponents.StringText(
            text = content.bio,
            modifier = Modifier.padding(vertical = 24.dp),
            color = AppColors.Primary,
            fontSize = 14.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
