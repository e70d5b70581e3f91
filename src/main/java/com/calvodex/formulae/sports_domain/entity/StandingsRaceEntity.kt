package com.calvodex.formulae.sports_domain.entity

import kotlinx.datetime.LocalDate

data class StandingsRaceEntity(
    val raceId: String,
    val cityName: String,
    val sequenceNumber: Int,
    val countryFlagUrl: String,
    val date: LocalDate,
    val raceTitle: String,
    val hasSessionResults: Boolean,
    val hasRaceResults: Boolean,
    val isLive: Boolean
) {
    /**
     * True if session or race results exist; either flag alone is enough.
     */
    val hasAnyResults: Boolean
        get() = hasSessionResults || hasRaceResults

    /** The results row opens the race only when it has results (hasAnyResults). */
    val isClickable: Boolean
        get() = hasAnyResults
}
