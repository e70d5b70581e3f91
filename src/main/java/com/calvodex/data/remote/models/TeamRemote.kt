package com.calvodex.data.remote.models

import com.calvodex.domain.models.Team
import convert.DomainConvertible
import hg.c_2
import mapper.ImageRemoteMapper
import util.orZero

data class TeamRemote(
    @c_2("drivers")
    val drivers: List<DriverRemote>?,
    @c_2("images")
    val images: List<ImageRemote>?,
    @c_2("poles")
    val poles: Int?,
    @c_2("podiums")
    val podiums: Int?,
    @c_2("teamName")
    val teamName: String?,
    @c_2("teamId")
    val teamId: String?,
    @c_2("socials")
    val socials: List<SocialRemote>?,
    @c_2("teamNameShort")
    val teamNameShort: String?,
    @c_2("description")
    val description: String?,
    @c_2("ledKm")
    val ledKm: Int?,
    @c_2("racedKm")
    val racedKm: Int?,
    @c_2("racedLaps")
    val racedLaps: Int?,
    @c_2("raceStarts")
    val raceStarts: Int?,
    @c_2("fastestLaps")
    val fastestLaps: Int?,
    @c_2("ledLaps")
    val ledLaps: Int?,
    @c_2("ledRaces")
    val ledRaces: Int?,
    @c_2("wins")
    val wins: Int?,
    @c_2("frontRows")
    val frontRows: Int?,
    @c_2("totalPoints")
    val totalPoints: Int?,
    @c_2("teamFullStatsUrl")
    val teamFullStatsUrl: String?,
    @c_2("position")
    val position: Int?,
    @c_2("points")
    val points: Int?,
) : DomainConvertible<Team> {
    override fun toDomain(): Team {
        // Arguments are positional, so their order must match Team's constructor. Swapping two Int
        // fields would still compile. Absent strings become "". Absent drivers and images become
        // empty lists, but socials stays null.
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
