/*
 * Holds countdown texts and two times, and works out from the current clock whether a race is
 * upcoming, live or over.
 */
package com.calvodex.domain.models

import java.io.Serializable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

data class RaceCountdown(val countdownMessage: String, 
                         val raceMessage: String, 
                         val countdownTime: LocalDateTime?, 
                         val hideTime: LocalDateTime?) : Serializable {

    fun getCountdownState(): CountdownState {
        // The stored times carry no zone and are compared against current UTC wall-clock time, so
        // they must be in UTC.
        val currentUTCTime = LocalDateTime.now(ZoneId.of("UTC"))
        return when {
            // The checks run in order, and a null time skips its check. With countdownTime 10:00
            // and hideTime 12:00, the result at 11:00 is RACE_LIVE. If both times are null, the
            // result is END.
            countdownTime != null && currentUTCTime.isBefore(countdownTime) -> CountdownState.COUNTDOWN
            hideTime != null && currentUTCTime.isBefore(hideTime) -> CountdownState.RACE_LIVE
            else -> CountdownState.END
        }
    }
}
