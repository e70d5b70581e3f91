package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity

// The names the team and driver detail screens (and their tabs) use for the pieces of this part.

/** The team detail header: the team card. */
@Composable
fun TeamHeader(detail: DetailedTeamEntity) = TeamCard(team = detail)

/** The team header while the team loads: the team card's placeholder. */
@Composable
fun TeamHeaderPlaceholder() = TeamCardPreview()

/** The driver detail header: team badge (opens the team), number, image, teammate card (opens the teammate), name, socials. */
@Composable
fun DriverDetailsHeader(
    driver: DetailedDriverEntity,
    openEntityPage: () -> Unit,
    openSocialContent: () -> Unit,
    shareDriver: (String) -> Unit,
) = DriverDetailsContent(driver, openTeam = openEntityPage, openTeammate = openSocialContent, openSocialUrl = shareDriver)

/** A stats row of the biography tab. */
fun StatRow(
    key: UiText,
    value: String,
    imageUrl: String? = null,
    teamColor: TeamColor,
    isHeader: Boolean,
    isHighlighted: Boolean,
) = TeamDriversStatsItemEntity(key, teamColor, isHeader, isHighlighted, value, imageUrl)

object TeamDriverComponents2 {
    @Composable
    fun StatRowItem(data: TeamDriversStatsItemEntity) = StatsItemRow(data)
}

/** [modifier] applied to this modifier only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: (Modifier) -> Modifier): Modifier =
    if (condition) modifier(this) else this

val DetailedTeamEntity.teamColor: TeamColor get() = teamColorHex
val DriverTeamEntity.teamColor: TeamColor get() = teamColorHex
val DriverTeamEntity.color: TeamColor get() = teamColorHex
val DriverTeamEntity.teamId: String get() = id
val DriverTeamEntity.teamName: String get() = name
val TeamColor.hex: String get() = hexValue()
fun TeamColor.code(): String = hexValue()
fun TeamColor.colorValue(): String = hexValue()

val DetailedDriverEntity.driverSide: String get() = profileImageUrl
val DetailedDriverEntity.teammateSide: String get() = teamMateProfileImage
val DetailedDriverEntity.teammateFirstName: String get() = teamMateFirstName
val DetailedDriverEntity.teammateLastName: String get() = teamMateLastName
val DetailedDriverEntity.socials: DriverSocialNetworksEntity get() = socialNetworks
val DriverSocialNetworksEntity.facebook: String? get() = facebookUrl
val DriverSocialNetworksEntity.twitter: String? get() = twitterUrl
val DriverSocialNetworksEntity.instagram: String? get() = instagramUrl

fun ServiceUrls.getTeamLogoUrl(teamId: String): String = teamBadgeUrl(teamId)

/** The page background of the detail headers and the text drawn on it. */
val AppColors.background: Color get() = AppColors.White
val AppColors.onBackground: Color get() = AppColors.Primary

/** The headings' family (names, numbers), as on the team card. */
val FontFamilies.heading: FontFamily get() = FontFamilies.FeSansMini
