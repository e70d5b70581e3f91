/*
 * Holds one driver's profile, career totals and current standing as an immutable value; data-class
 * equality compares every field, so two instances are equal only when all statistics and both
 * lists match.
 */
package com.calvodex.domain.models

import java.io.Serializable

/**
 * Java serialization of an instance throws NotSerializableException unless every Image and Social
 * object held in its lists is serializable too; a null socials value is distinct from an empty
 * list.
 */
data class Driver(
    val active: Boolean,
    val audioFeed: String?,
    val raceStarts: Int,
    val lastName: String,
    val fastestLaps: Int,
    val firstStartDate: String,
    val images: List<Image>,
    val firstStartId: String,
    val biography: String?,
    val podiums: Int,
    val ledKm: Int,
    val racedKm: Int,
    val birthPlace: String,
    val nationality: String,
    val ledRaces: Int,
    val ledLaps: Int,
    val driverId: String,
    val racedLaps: Int,
    val birthDate: String,
    val frontRows: Int,
    val driverNameShort: String?,
    val country: String,
    val firstStart: String,
    val firstName: String,
    val socials: List<Social>?,
    val totalPoints: Int,
    val driverName: String,
    val poles: Int,
    val driverFullStatsUrl: String?,
    val fanBoostVoting: Boolean?,
    val teamName: String,
    val position: Int,
    val points: Int,
    val wins: Int
) : Serializable
