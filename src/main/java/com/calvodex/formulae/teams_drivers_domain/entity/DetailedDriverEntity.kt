/*
 * Holds one driver's profile, team-mate details, last-season podiums, standings and wins,
 * championship, team and social links. The derived values below are computed once when the
 * instance is built, so the age does not change while the object lives.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.padTwoDigits
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity
import kotlinx.datetime.LocalDate
import kotlinx.datetime.periodUntil

data class DetailedDriverEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val profileImageUrl: String,
    val number: String,
    val tla: String,
    val birthDate: LocalDate,
    val birthDateRaw: String,
    val birthPlace: String,
    val countryCode: String,
    val debutRace: String,
    val teamMateId: String,
    val teamMateFirstName: String,
    val teamMateLastName: String,
    val teamMateProfileImage: String,
    val lastSeasonPodiums: Int,
    val lastSeasonStandings: Int,
    val lastSeasonWins: Int,
    val nationality: String,
    val championship: ChampionshipEntity,
    val team: DriverTeamEntity,
    val socialNetworks: DriverSocialNetworksEntity,
    val bio: String,
    val countryFlagUrl: String,
) {
    /**
     * Joined with a single space, so an empty first name leaves a leading space.
     */
    val fullName = "$firstName $lastName"

    /**
     * Day and month pass through padTwoDigits and the year is used as is, in day/month/year order
     * with slashes.
     */
    val formattedBirthDate =
        "${birthDate.dayOfMonth.padTwoDigits()}/${birthDate.monthNumber.padTwoDigits()}/${birthDate.year}"

    // Whole years between the birth date and today
    val age = birthDate.periodUntil(now().date).years
}
