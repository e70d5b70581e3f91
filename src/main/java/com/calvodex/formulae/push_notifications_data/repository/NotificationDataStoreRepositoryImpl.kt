/*
 * Implements the domain preferences repository on top of NotificationDataStoreManager. Reads use
 * the manager's snapshot getter, and only the general flag is copied into the domain entity.
 * Writes call updateData on the manager's store and rebuild the message from its stored state, so
 * fields not set here keep their values.
 */
package com.calvodex.formulae.push_notifications_data.repository

import com.calvodex.formulae.push_notifications_data.datastore.NotificationDataStoreManager
import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences
import com.calvodex.formulae.push_notifications_domain.entity.NotificationType
import com.calvodex.formulae.push_notifications_domain.repository.NotificationPreferencesRepository

class NotificationDataStoreRepositoryImpl(
    private val dataStoreManager: NotificationDataStoreManager
) : NotificationPreferencesRepository {

    override suspend fun getNotificationPreferences(): NotificationPreferences {
        return dataStoreManager.getNotificationPreferences().run {
            NotificationPreferences(generalNotificationOn)
        }
    }

    override suspend fun isGeneralNotificationOn(): Boolean {
        return dataStoreManager.getNotificationPreferences().generalNotificationOn
    }

    /**
     * Only the show-dialog flag is set, to true; the general flag keeps its stored value.
     */
    override suspend fun resetNotificationPreferences() {
        dataStoreManager.dataStore.updateData { state ->
            state.toBuilder()
                .setShowNotificationDialog(true)
                .build()
        }
    }

    override suspend fun setGeneralNotificationOn(type: NotificationType.General, value: Boolean) {
        when(type) {
            NotificationType.General.INSTANCE -> {
                // Starting from the stored state keeps the show-dialog flag as it was while the
                // general flag is replaced.
                dataStoreManager.dataStore.updateData { state ->
                    state.toBuilder()
                        .setGeneralNotificationOn(value)
                        .build()
                }
            }
        }
    }
}
