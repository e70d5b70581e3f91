package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.RaceCountdown
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class RaceCountdownRemote(
    @SerializedName("countdownMessage")
    val countdownMessage: String?,
    @SerializedName("raceMessage")
    val raceMessage: String?,
    @SerializedName("countdownTime")
    val countdownTime: LocalDateTime?,
    @SerializedName("hideTime")
    val hideTime: LocalDateTime?,
) : DomainConvertible<RaceCountdown> {

    /**
     * The two messages default to empty strings, but countdownTime and hideTime are passed on as
     * they are and may be null.
     */
    override fun toDomain(): RaceCountdown = RaceCountdown(
        countdownMessage.orEmpty(),
        raceMessage.orEmpty(),
        countdownTime,
        hideTime
    )
}
