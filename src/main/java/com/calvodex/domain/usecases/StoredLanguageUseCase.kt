/*
 * Stores the chosen language code, display name and URL prefix in preferences, along with a flag
 * that requests a refresh of cached labels. When nothing is stored, the getters fall back to
 * English values. The three language keys are written independently, and nothing here keeps them
 * in step.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.preferences.AppPreferences

class StoredLanguageUseCase(private val sharedPrefsStore: AppPreferences) {

    fun getLanguage() = sharedPrefsStore.getString("KEY_SELECTED_LANGUAGE",
        "en"
    )

    fun getLanguageDisplayName() = sharedPrefsStore.getString("KEY_SELECTED_LANGUAGE_DISPLAY_NAME",
        "English"
    )

    fun getLanguageUrlPrefix() = sharedPrefsStore.getString("KEY_SELECTED_LANGUAGE_URL_PREFIX",
        "en"
    )

    /**
     * Checks key presence only; while it is false, the getters still return the English defaults.
     */
    fun isLanguageStored() = sharedPrefsStore.contains("KEY_SELECTED_LANGUAGE")

    /**
     * True whenever the flag key exists, whatever its value.
     */
    fun shouldForceLanguageCacheRefresh() = sharedPrefsStore.contains(
        "KEY_FORCE_LABELS_CACHE_REFRESH"
    )

    /**
     * Passing false removes the key rather than storing false, which is why the presence check in
     * shouldForceLanguageCacheRefresh reports false afterwards.
     */
    fun setForceLanguageCacheRefresh(refreshStatus: Boolean) {
        if (refreshStatus)
            sharedPrefsStore.putBoolean(true,
                "KEY_FORCE_LABELS_CACHE_REFRESH"
            )
        else
            sharedPrefsStore.remove(
                "KEY_FORCE_LABELS_CACHE_REFRESH")
    }

    fun storeLanguage(name: String) {
        sharedPrefsStore.putString(name,
            "KEY_SELECTED_LANGUAGE"
        )
    }

    fun storeLanguageDisplayName(name: String) {
        sharedPrefsStore.putString(name,
            "KEY_SELECTED_LANGUAGE_DISPLAY_NAME"
        )
    }

    fun storeLanguageUrlPrefix(name: String) {
        sharedPrefsStore.putString(name,
            "KEY_SELECTED_LANGUAGE_URL_PREFIX"
        )
    }
}
