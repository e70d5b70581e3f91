/*
 * Holds one team's drivers, images, descriptive text and career and standing counts as an
 * immutable value that can pass through Java serialization.
 */
package com.calvodex.domain.models

import java.io.Serializable

/**
 * Socials is the only nullable field.
 */
data class Team(
    val drivers: List<Driver>,
    val images: List<Image>,
    val poles: Int,
    val podiums: Int,
    val teamName: String,
    val teamId: String,
    val socials: List<Social>?,
    val teamNameShort: String,
    val description: String,
    val ledKm: Int,
    val racedKm: Int,
    val racedLaps: Int,
    val raceStarts: Int,
    val fastestLaps: Int,
    val ledLaps: Int,
    val ledRaces: Int,
    val wins: Int,
    val frontRows: Int,
    val totalPoints: Int,
    val teamFullStatsUrl: String,
    val position: Int,
    val points: Int
): Serializable
