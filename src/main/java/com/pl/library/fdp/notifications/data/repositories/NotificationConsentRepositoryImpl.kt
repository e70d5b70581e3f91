/*
 * Stores notification consent as a boolean in shared preferences. While it is registered as a
 * preference listener, any change to that entry launches token store work on the injected scope.
 * Changes trigger work only after listenToConsentChanges has been called, and
 * stopListeningToConsentChanges undoes that registration.
 */
package com.pl.library.fdp.notifications.data.repositories

import android.content.SharedPreferences
import com.pl.library.fdp.services.notification.FCMTokenStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotificationConsentRepositoryImpl(
    private val sharedPrefs: SharedPreferences,
    private val fdpScope: CoroutineScope,
    private val fCMTokenStoreManager: FCMTokenStoreManager,
) : NotificationConsentRepository, SharedPreferences.OnSharedPreferenceChangeListener {

    override fun hasGrantedConsent(): Boolean {
        // A missing entry counts as consent not granted.
        return sharedPrefs.getBoolean(NOTIFICATIONS_CONSENT_KEY, false)
    }

    override fun updateConsent(value: Boolean) {
        sharedPrefs.edit().putBoolean(NOTIFICATIONS_CONSENT_KEY, value).apply()
    }

    override fun listenToConsentChanges() {
        // Registers this object itself, so the same instance must be passed when unregistering.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun stopListeningToConsentChanges() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        fdpScope.launch {
            // The listener sees every preference key, so changes to other keys are ignored here;
            // the key check runs inside the launched coroutine.
            if (key == NOTIFICATIONS_CONSENT_KEY) {
                fCMTokenStoreManager.handleFDPTokenStoreWork(NOTIFICATIONS_CONSENT_CHANGE_WORK_TAG)
            }
        }
    }

    companion object {
        private const val NOTIFICATIONS_CONSENT_KEY = "FDP_NC_STRING"
        private const val NOTIFICATIONS_CONSENT_CHANGE_WORK_TAG = "Notifications-consent-change-token-store-worker"
    }
}
