/*
 * Groups one session's start and end times, type, name and results, with four display strings that
 * may be null.
 */
package com.calvodex.domain.models

import org.threeten.bp.LocalDateTime

data class RaceSession(
    val id: String,
    val dateEnd: LocalDateTime,
    val dateStart: LocalDateTime,
    val type: RaceSessionType,
    val name: String,
    val sessionResults: List<SessionResult>,
    val raceResultUrl: String?,
    val winnerImage: String?,
    val sessionSubTitle: String?,
    val winnerColor: String?
)
