/*
 * Owns the proto datastore for local settings and reads the stored preferences from it, falling
 * back to defaults.
 */
package com.calvodex.formulae.settings_data.datastore

import android.content.Context
import com.calvodex.formulae.datastore.DataStoreFactory
import com.calvodex.formulae.settings_data.PreferencesProto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class SettingsDataStoreManager(context: Context) {
    /**
     * Defaults with both flags off, used as the serializer's default value and whenever a read
     * fails or yields nothing.
     */
    private val settings = with(PreferencesProto.newBuilder()) {
        setAnalyticsOn(false)
        setShowAnalyticsDialog(false)
        build()
    }
    val dataStore = DataStoreFactory.createDataStore(
        context,
        "local_settings_preferences.pb",
        SettingsSerializer(settings)
    )
    /**
     * Read errors are replaced by the defaults, so callers get defaults instead of the exception.
     */
    private val settingsFlow = dataStore.data
        .catch {
            emit(settings)
        }

    suspend fun getSettingsPreferences(): PreferencesProto =
        settingsFlow.firstOrNull() ?: settings

    suspend fun isShowAnalyticsDialog(): Boolean =
        (settingsFlow.firstOrNull() ?: settings).showAnalyticsDialog
}
