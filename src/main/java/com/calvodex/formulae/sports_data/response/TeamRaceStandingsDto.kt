/*
 * Carries one race's country, points and sequence, each nullable with a null default and exposed
 * to Java callers as a plain field through @JvmField.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class TeamRaceStandingsDto(
    @JvmField val raceCountry: String? = null,
    @JvmField val racePoints: Int? = null,
    @JvmField val raceSequence: Int? = null,
)
