/*
 * Implements the settings repository on top of a data store manager. Reads go through the
 * manager's getter methods. Writes pass a transform object to updateData on the manager's
 * underlying store. clear() issues the same update as setShowAnalyticsDialog(true), so resetting
 * only re-raises the analytics dialog flag.
 */
package com.calvodex.formulae.settings_data.repository

import com.calvodex.formulae.settings_data.datastore.SetSettingsPreferencesSuspend
import com.calvodex.formulae.settings_data.datastore.SettingsDataStoreManager
import com.calvodex.formulae.settings_data.datastore.UpdateShowAnalyticsDialogSuspend
import com.calvodex.formulae.settings_domain.entity.SettingsPreferences
import com.calvodex.formulae.settings_domain.repository.SettingsRepository

class SettingsDataStoreRepositoryImpl(private val dataStore: SettingsDataStoreManager) :
    SettingsRepository {

    override suspend fun clear() {
        dataStore.dataStore.updateData(
            UpdateShowAnalyticsDialogSuspend(true)
        )
    }

    override suspend fun isShowAnalyticsDialog(): Boolean = dataStore.isShowAnalyticsDialog()

    override suspend fun setShowAnalyticsDialog(shown: Boolean) {
        dataStore.dataStore.updateData(UpdateShowAnalyticsDialogSuspend(shown))
    }

    override suspend fun isAnalyticsOn(): Boolean {
        return dataStore.getSettingsPreferences().analyticsOn
    }

    /**
     * Builds a new domain SettingsPreferences from just the analyticsOn field of what the manager
     * returns, so any other stored fields are not carried over.
     */
    override suspend fun getSettings(): SettingsPreferences {
        return dataStore.getSettingsPreferences()
            .run {
                SettingsPreferences(
                    analyticsOn
                )
            }
    }

    override suspend fun setAnalyticsOn(enable: Boolean) {
        dataStore.dataStore.updateData(
            SetSettingsPreferencesSuspend(
                enable
            )
        )
    }
}
