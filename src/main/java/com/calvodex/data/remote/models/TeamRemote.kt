package com.calvodex.data.remote.models

import com.calvodex.domain.models.Team
import com.calvodex.data.remote.DomainConvertible
import com.google.gson.annotations.SerializedName
import com.calvodex.data.mappers.ImageRemoteMapper
import com.calvodex.common.orZero

/**
 * Each property is nullable because Gson leaves it null when its JSON key is absent.
 */
data class TeamRemote(
    @SerializedName("drivers")
    val drivers: List<DriverRemote>?,
    @SerializedName("images")
    val images: List<ImageRemote>?,
    @SerializedName("poles")
    val poles: Int?,
    @SerializedName("podiums")
    val podiums: Int?,
    @SerializedName("teamName")
    val teamName: String?,
    @SerializedName("teamId")
    val teamId: String?,
    @SerializedName("socials")
    val socials: List<SocialRemote>?,
    @SerializedName("teamNameShort")
    val teamNameShort: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ledKm")
    val ledKm: Int?,
    @SerializedName("racedKm")
    val racedKm: Int?,
    @SerializedName("racedLaps")
    val racedLaps: Int?,
    @SerializedName("raceStarts")
    val raceStarts: Int?,
    @SerializedName("fastestLaps")
    val fastestLaps: Int?,
    @SerializedName("ledLaps")
    val ledLaps: Int?,
    @SerializedName("ledRaces")
    val ledRaces: Int?,
    @SerializedName("wins")
    val wins: Int?,
    @SerializedName("frontRows")
    val frontRows: Int?,
    @SerializedName("totalPoints")
    val totalPoints: Int?,
    @SerializedName("teamFullStatsUrl")
    val teamFullStatsUrl: String?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("points")
    val points: Int?,
) : DomainConvertible<Team> {
    /**
     * The socials field is the one value left nullable: a null socials list stays null in Team,
     * while a null drivers list becomes an empty list.
     */
    override fun toDomain(): Team {
        // Team's arguments are positional, so this order must match Team's parameter order;
        // swapping two Int stats such as wins and poles would still compile but would store wrong
        // values.
        return Team(
            (drivers ?: emptyList()).map { it.toDomain() },
            (images ?: emptyList()).map { ImageRemoteMapper.toImage(it) },
            poles.orZero(),
            podiums.orZero(),
            teamName ?: "",
            teamId ?: "",
            socials?.map { ImageRemoteMapper.toSocial(it) },
            teamNameShort ?: "",
            description ?: "",
            ledKm.orZero(),
            racedKm.orZero(),
            racedLaps.orZero(),
            raceStarts.orZero(),
            fastestLaps.orZero(),
            ledLaps.orZero(),
            ledRaces.orZero(),
            wins.orZero(),
            frontRows.orZero(),
            totalPoints.orZero(),
            teamFullStatsUrl ?: "",
            position.orZero(),
            points.orZero()
        )
    }
}
