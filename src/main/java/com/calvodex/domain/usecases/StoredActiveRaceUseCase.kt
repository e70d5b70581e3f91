/*
 * Keeps the selected race in app preferences as several separate keys. storeActiveRace writes them
 * together and clearActiveRace removes them together. The getters fall back to empty strings or
 * zero, so an unset race reads as blank fields and sequence 0 rather than failing.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Race
import com.calvodex.domain.preferences.AppPreferences

class StoredActiveRaceUseCase(private val sharedPrefsStore: AppPreferences) {

    fun getRaceId() = sharedPrefsStore.getString(
        "KEY_ACTIVE_RACE_ID", "")

    fun getRaceName() = sharedPrefsStore.getString(
        "KEY_ACTIVE_RACE_NAME", "")

    /**
     * Prefixes the stored sequence with R: sequence 5 gives "R5", and no stored sequence gives
     * "R0".
     */
    fun getRaceSequence() = "R${sharedPrefsStore.getInt("KEY_ACTIVE_RACE_SEQUENCE", 
        0)}"

    fun getRaceSequenceAndCityCode() = sharedPrefsStore.getString(
        "KEY_ACTIVE_RACE_SEQUENCE_AND_CITY_CODE", "")

    fun getTimeZoneSecondsOffset() = sharedPrefsStore.getInt(
        "KEY_ACTIVE_RACE_TIMEZONE_SECONDS_OFFSET", 0)

    fun getTimeZoneName() = sharedPrefsStore.getString(
        "KEY_ACTIVE_RACE_TIMEZONE_NAME", "")

    /**
     * Unlike getRaceSequence, this returns the raw sequence int without the R prefix.
     */
    fun getActiveRaceNameAndSequence(): Pair<String?, Int> =
        Pair(
            sharedPrefsStore.getString(
                "KEY_ACTIVE_RACE_NAME",
                ""),
            sharedPrefsStore.getInt(
                "KEY_ACTIVE_RACE_SEQUENCE",
                0))

    /**
     * Reads the same sequence key as getActiveRaceNameAndSequence, paired with the race code
     * instead of the name.
     */
    fun getActiveRaceCodeAndSequence(): Pair<String?, Int> =
        Pair(
            sharedPrefsStore.getString(
                "KEY_ACTIVE_RACE_CODE",
                ""),
            sharedPrefsStore.getInt(
                "KEY_ACTIVE_RACE_SEQUENCE",
                0))

    fun storeActiveRace(race: Race) {
        race.run {
            // Nothing is written when raceId is null, so the previously stored race stays in
            // place.
            raceId?.let {
                sharedPrefsStore.putString(it,
                    "KEY_ACTIVE_RACE_ID"
                )
                // Null fields are stored as empty strings or zero, so every key gets a value
                // whenever an id is present.
                sharedPrefsStore.putString(raceName?:"",
                    "KEY_ACTIVE_RACE_NAME"
                )
                // Combined label: sequence 3 with code ABC gives "R3 ABC"; null sequence and code
                // give "R0 " with a trailing space.
                sharedPrefsStore.putString("R${sequence ?: 0} ${raceCode?:""}",
                    "KEY_ACTIVE_RACE_SEQUENCE_AND_CITY_CODE"
                )
                // TimezoneLogicUseCase reads this offset under the same key to choose the offset
                // for session times.
                sharedPrefsStore.putInt(cityTimezone?.offset ?: 0,
                    "KEY_ACTIVE_RACE_TIMEZONE_SECONDS_OFFSET"
                )
                sharedPrefsStore.putString(city?:"",
                    "KEY_ACTIVE_RACE_TIMEZONE_NAME"
                )
                sharedPrefsStore.putInt(sequence?:0,
                    "KEY_ACTIVE_RACE_SEQUENCE"
                )
                sharedPrefsStore.putString(raceCode?:"",
                    "KEY_ACTIVE_RACE_CODE"
                )
            }
        }
    }

    /**
     * Removes every key that storeActiveRace writes, so all getters return their defaults
     * afterwards.
     */
    fun clearActiveRace() {
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_ID")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_NAME")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_SEQUENCE")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_CODE")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_TIMEZONE_NAME")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_TIMEZONE_SECONDS_OFFSET")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_RACE_SEQUENCE_AND_CITY_CODE")
    }
}
