/*
 * Persists the active championship's id and number in app preferences and clears them together.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.preferences.AppPreferences

class StoredActiveChampionshipUseCase(private val sharedPrefsStore: AppPreferences) {

    /**
     * Returns an empty string when no id is stored.
     */
    fun getChampionshipId() = sharedPrefsStore.getString(
        "KEY_ACTIVE_CHAMPIONSHIP_ID", "")

    /**
     * Returns -1 when no number is stored.
     */
    fun getChampionshipNumber() = sharedPrefsStore.getInt(
        "KEY_ACTIVE_CHAMPIONSHIP_NUMBER", -1)

    fun storeChampionshipId(championshipId: String) {
        sharedPrefsStore.putString(championshipId,
            "KEY_ACTIVE_CHAMPIONSHIP_ID"
        )
    }

    /**
     * Accepts any Number and truncates it with toInt, so 3.9 is stored as 3.
     */
    fun storeChampionshipNumber(championshipNumber: Number) {
        sharedPrefsStore.putInt(championshipNumber.toInt(),
            "KEY_ACTIVE_CHAMPIONSHIP_NUMBER"
        )
    }

    fun clearActiveChampionship() {
        sharedPrefsStore.remove(
            "KEY_ACTIVE_CHAMPIONSHIP_ID")
        sharedPrefsStore.remove(
            "KEY_ACTIVE_CHAMPIONSHIP_NUMBER")
    }
}
