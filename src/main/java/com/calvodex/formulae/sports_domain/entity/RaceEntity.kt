/*
 * Describes one race with its championship and sessions; the live, key and completion values are
 * computed once when the object is built, so they keep the results from that moment.
 */
package com.calvodex.formulae.sports_domain.entity

import com.calvodex.formulae.common_domain.extensions.now
import kotlinx.datetime.LocalDate

data class RaceEntity(
    val id: String,
    val name: String,
    val sequence: Int,
    val countryCode: String,
    val flagUrl: String,
    val sponsorUrl: String?,
    val city: String,
    val date: LocalDate,
    val hasSessionResults: Boolean,
    val hasRaceResults: Boolean,
    val championship: ChampionshipEntity,
    val sessions: List<SessionEntity>,
    val racePath: String
) {

    val isLive = sessions.any { it.isLive }
    /**
     * Example: season "2024" and racePath "rome" give "2024-rome".
     */
    val uniqueKey = "${championship.season}-$racePath"
    val isCompleted = date < now().date && !isLive
    // Evaluated against the current time again, not derived from isCompleted
    val isNotCompleted = !(date < now().date && !isLive)
}
