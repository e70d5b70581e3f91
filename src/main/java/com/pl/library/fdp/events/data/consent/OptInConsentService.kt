/*
 * Keeps audit records in step with an opt-in flag in shared preferences, stored under FDP_OptIn,
 * which is also the record key. updateConsent only writes the flag. A Grant or Revoke record
 * follows when observeConsent reconciles the flag, or, while observing, when the change listener
 * fires.
 */
package com.pl.library.fdp.events.data.consent

import android.content.SharedPreferences
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OptInConsentService(
    private val recordsRepository: AuditRecordsRepository,
    private val sharedPreferences: SharedPreferences,
    private val loggingService: LoggingService,
    private val fdpScope: CoroutineScope,
) : ConsentService, SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val optInStorageKey = "FDP_OptIn"
    }

    fun Boolean.toConsentType() = if (this) {
        ConsentType.Grant
    } else {
        ConsentType.Revoke
    }

    /**
     * Skips reconciling when the flag was never written, because getBoolean's false default would
     * otherwise record a Revoke over an existing Grant.
     */
    suspend fun updateStoredConsent() {
        if (!sharedPreferences.contains(optInStorageKey)) return
        updateConsentRecords()
    }

    suspend fun isConsentGranted(): Boolean {
        return recordsRepository.loadRecord(optInStorageKey)?.type == ConsentType.Grant
    }

    // Records a new audit entry only when the stored flag differs from the last recorded consent
    suspend fun updateConsentRecords() {
        val hasConsented = sharedPreferences.getBoolean(optInStorageKey, false)
        // With no record, isConsentGranted is false, so a false flag inserts nothing. A true flag
        // against a last Revoke inserts Grant and starts a sync.
        if (hasConsented == isConsentGranted()) return
        recordsRepository.insertRecord(optInStorageKey, hasConsented.toConsentType())
        recordsRepository.syncRecords()
        loggingService.logI("Records >>> Audit >>> OptIn UPDATED >>> hasConsented = $hasConsented")
    }

    override suspend fun hasConsent(): Boolean {
        if (!recordsRepository.hasRecord(optInStorageKey)) return false
        // A record that is still pending sync does not count as consent yet
        if (recordsRepository.isPending(optInStorageKey)) return false
        return isConsentGranted()
    }

    override suspend fun observeConsent() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        updateStoredConsent()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // The listener cannot suspend, so the work runs on fdpScope. A null key matches nothing.
        fdpScope.launch {
            if (key == optInStorageKey) {
                updateConsentRecords()
            }
        }
    }

    override suspend fun unObserveConsent() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override suspend fun updateConsent(hasConsented: Boolean) {
        // Only the registered listener turns this write into a record; without observeConsent,
        // nothing is recorded until the next observe.
        sharedPreferences.edit().putBoolean(optInStorageKey, hasConsented).apply()
    }
}
