package com.calvodex.data.remote.models

import b5.DomainConvertible
import com.calvodex.domain.models.RaceCountdown
import hg.c_2
import org.threeten.bp.LocalDateTime

data class RaceCountdownRemote(
    @c_2("countdownMessage")
    val countdownMessage: String?,
    @c_2("raceMessage")
    val raceMessage: String?,
    @c_2("countdownTime")
    val countdownTime: LocalDateTime?,
    @c_2("hideTime")
    val hideTime: LocalDateTime?,
) : DomainConvertible<RaceCountdown> {

    /**
     * Messages default to empty strings, but countdownTime and hideTime stay nullable, so
     * consumers must handle a missing time.
     */
    override fun toDomain(): RaceCountdown = RaceCountdown(
        countdownMessage.orEmpty(),
        raceMessage.orEmpty(),
        countdownTime,
        hideTime
    )
}
