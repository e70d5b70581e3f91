/*
 * Keeps notification preferences in a protobuf-backed DataStore and reads snapshots of them. Both
 * getters take the first value from the error-guarded flow and fall back to the defaults, so
 * callers get a message rather than null.
 */
package com.calvodex.formulae.push_notifications_data.datastore

import android.content.Context
import com.calvodex.formulae.datastore.DataStoreFactory
import com.calvodex.formulae.push_notifications_data.NotificationPreferencesMessage
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class NotificationDataStoreManager(
    context: Context
) {
    /**
     * Defaults with both flags false; also given to the serializer as its default value.
     */
    val preferences = NotificationPreferencesMessage.newBuilder()
        .setGeneralNotificationOn(false)
        .setShowNotificationDialog(false)
        .build()

    val dataStore = DataStoreFactory.createDataStore(
        context = context,
        fileName = "local_notification_preferences.pb",
        serializer = NotificationPreferencesSerializer(defaultValue = preferences)
    )

    // Falls back to the default preferences when reading the store fails
    val dataFlow = dataStore.data.catch { emit(preferences) }

    suspend fun getNotificationPreferences(): NotificationPreferencesMessage {
        // Only the first emission is read, so this returns the current snapshot rather than
        // following later changes.
        return dataFlow.firstOrNull() ?: preferences
    }

    suspend fun isShowingNotificationDialog(): Boolean {
        val notifPrefs = dataFlow.firstOrNull() ?: preferences
        return notifPrefs.showNotificationDialog
    }
}
