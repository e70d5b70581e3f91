/*
 * Holds one team's identity, career totals and driver list as decoded by kotlinx.serialization,
 * with value-based equality over every property. Only teamId comes from a differently named JSON
 * key ("id"). Each nullable property falls back to null when its key is absent. teamDrivers has no
 * default, so a response without that key fails to decode.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) representing a Formula E team.
 *
 * This class is used to deserialize team information received in responses.
 */
@Serializable
class TeamDto(
    @SerialName("id")
    val teamId: String? = null,
    val teamName: String? = null,
    val teamPodiums: Int? = null,
    val teamRaceStarts: Int? = null,
    val teamWins: Int? = null,
    val teamDrivers: List<TeamDriverDto>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamDto) return false

        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (teamPodiums != other.teamPodiums) return false
        if (teamRaceStarts != other.teamRaceStarts) return false
        if (teamWins != other.teamWins) return false
        // Lists compare element by element, so driver order matters and the result relies on
        // TeamDriverDto's own equals.
        if (teamDrivers != other.teamDrivers) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash in which a null property contributes 0, so objects that are
        // equal produce the same hash.
        var result = teamId?.hashCode() ?: 0
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + (teamPodiums?.hashCode() ?: 0)
        result = 31 * result + (teamRaceStarts?.hashCode() ?: 0)
        result = 31 * result + (teamWins?.hashCode() ?: 0)
        result = 31 * result + teamDrivers.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamDto(" +
                "id=$teamId, " +
                "teamName=$teamName, " +
                "teamPodiums=$teamPodiums, " +
                "teamRaceStarts=$teamRaceStarts, " +
                "teamWins=$teamWins, " +
                "teamDrivers=$teamDrivers" +
                ")"
    }
}
