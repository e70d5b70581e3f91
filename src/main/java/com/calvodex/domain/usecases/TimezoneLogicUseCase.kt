/*
 * Decides which UTC offset session times should use. It compares the device's current offset with
 * the active race's stored offset and checks a preference that forces local time. Each read of
 * timezoneLogic recomputes from the clock and preferences, so the result follows device timezone
 * changes and setForceLocalTime calls.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.TimezoneLogic
import org.threeten.bp.OffsetDateTime
import com.calvodex.domain.preferences.AppPreferences

class TimezoneLogicUseCase(private val sharedPrefsStore: AppPreferences) {

    val timezoneLogic: 
            TimezoneLogic
        get() {
            // Offset in seconds of the device's current zone, for example 3600 for UTC+1.
            val currentUTCSecondsOffset = OffsetDateTime.now().offset.totalSeconds
            // Defaults to 0 when no active race offset has been stored.
            val activeRaceTimezoneSecondsOffset = sharedPrefsStore.getInt(
                "KEY_ACTIVE_RACE_TIMEZONE_SECONDS_OFFSET",
                0
            )
            val isECurrentDeviceTimeZoneOffsetSameAsActiveRaceOffset = currentUTCSecondsOffset == activeRaceTimezoneSecondsOffset
            // Defaults to true when the preference has never been set.
            val isLocalTimeForced = sharedPrefsStore.getBoolean("KEY_FOCE_LOCAL_TIME_OF_RACE", true)

            // The race's offset is used when the device already matches it or local time is not forced
            val sessionTimeSecondsOffset =
                if (isECurrentDeviceTimeZoneOffsetSameAsActiveRaceOffset || !isLocalTimeForced)
                    // Example: with device 3600 and race 7200, forced true gives 3600 and forced
                    // false gives 7200.
                    activeRaceTimezoneSecondsOffset
                else
                    currentUTCSecondsOffset

            return TimezoneLogic(
                sessionTimeSecondsOffset,
                isECurrentDeviceTimeZoneOffsetSameAsActiveRaceOffset,
                isLocalTimeForced
            )
        }

    /**
     * Reads the same key and default as timezoneLogic without computing any offsets.
     */
    val isLocalTimeForced: Boolean
        get() {
            return sharedPrefsStore.getBoolean("KEY_FOCE_LOCAL_TIME_OF_RACE", true)
        }

    fun setForceLocalTime(forceLocalTime: Boolean) {
        sharedPrefsStore.putBoolean(forceLocalTime, "KEY_FOCE_LOCAL_TIME_OF_RACE")
    }
}
