/*
 * Describes a team's result at one race as an immutable value; positions, points and date are all
 * strings.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class TeamLastRaceStandingEntity(
    val raceSequence: String,
    val raceLocation: String,
    val raceDate: String,
    val teamFinishPosition: String,
    val teamPoints: String,
    val teamChampionshipPosition: String
)
