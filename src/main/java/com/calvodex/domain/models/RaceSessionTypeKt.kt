/*
 * Gives a session type its translation key.
 */
package com.calvodex.domain.models

/**
 * Only seven types have a key; any other, such as Q_FINAL or OTHER, falls to the else branch and
 * returns an empty string.
 */
fun RaceSessionType.toTranslationKey(): String {
    return when (this) {
        RaceSessionType.PRACTICE_1 -> "p1_results"
        RaceSessionType.PRACTICE_2 -> "p2_results"
        RaceSessionType.PRACTICE_3 -> "p3_results"
        RaceSessionType.QUALIFICATION -> "q_results"
        RaceSessionType.SUPER_POLE -> "sp_results"
        RaceSessionType.RACE -> "r_results"
        RaceSessionType.STARTING_GRID -> "s_grid"
        else -> ""
    }
}
