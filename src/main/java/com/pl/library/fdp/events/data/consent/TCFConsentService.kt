package com.pl.library.fdp.events.data.consent

import android.content.SharedPreferences
import com.iabtcf.decoder.TCString
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.services.logging.LoggingService
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Derives consent from the IAB TCF values stored in shared preferences and keeps an audit record
 * for each TC string it sees.
 */
internal class TCFConsentService(
    private val recordsRepository: AuditRecordsRepository,
    private val sharedPreferences: SharedPreferences,
    private val loggingService: LoggingService,
    private val fdpScope: CoroutineScope
) : ConsentService, SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        // Purpose ids that must all be present in the second checked purpose set
        private val allPurposeIds = intArrayOf(1,2,3,4,5,6,7,8,9,10)
        // Purpose ids that must all be present in the first checked purpose set
        private val consentPurposeIds = intArrayOf(2,3,4,5,6,7,8,9,10)
    }

    override suspend fun hasConsent(): Boolean {
        // If GDPR doesn't apply, then simply return true.
        if (!isGdprApplies()) {
            return true
        }
        val tcString = sharedPreferences.getString("IABTCF_TCString", null) ?: // No TCF string found
        return false
        // Consent needs a stored record for this exact string that is no longer pending.
        if(!recordsRepository.hasRecord(tcString)) { // No record found
            return false
        }
        if(recordsRepository.isPending(tcString)) { // A pending record found
            return false
        }
        return hasPurposeConsents(tcString)
    }

    override suspend fun observeConsent() {
        // Registering before the audit means a string written during the audit still reaches the
        // listener.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this) // Observe changes
        auditConsentRecords() // Process existing consent records
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // Handle the change on the FDP scope.
        fdpScope.launch {
            // The listener fires for every preference key, so all keys except the TC string are
            // ignored.
            if(key != "IABTCF_TCString") return@launch
            val tcString = prefs.getString("IABTCF_TCString", null) ?: return@launch

            loggingService.logI("Records >>> Audit >>> tcString UPDATED >>> $tcString")

            val consentType = toConsentType(tcString)
            recordsRepository.insertRecord(tcString, consentType)
            recordsRepository.syncRecords()
        }
    }

    override suspend fun unObserveConsent() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this) // Make sure our listener is removed
    }

    override suspend fun updateConsent(hasConsented: Boolean) {
        // This service always throws here, because consent comes only from the TC string.
        throw FdpInitialisationError("To manually update consent, the FDP session must be configured to use the ConsentManage.OptIn")
    }

    /**
     * Gets whether GDPR applies to this session.
     */
    fun isGdprApplies(): Boolean {
        // A missing gdprApplies key counts as GDPR applying, so consent is then required.
        return sharedPreferences.getInt("IABTCF_gdprApplies", 1) == 1
    }

    /**
     * Audits the stored TC string and inserts a record for it if none exists yet.
     */
    suspend fun auditConsentRecords() {
        // A null and an empty string are both treated as no TC string.
        val tcString = sharedPreferences.getString("IABTCF_TCString", null)
            ?: ""

        if(tcString.isEmpty()) { // No TCF string found
            loggingService.logI("Records >>> Audit >>> tcString NOT FOUND")
            return
        }

        loggingService.logI("Records >>> Audit >>> tcString FOUND >>> $tcString")

        // Inserting only when no record exists keeps repeated audits from duplicating the same
        // string.
        if(!recordsRepository.hasRecord(tcString)) { // No record found
            loggingService.logI("Records >>> Audit >>> Record NOT FOUND")
            val consentType = toConsentType(tcString)
            recordsRepository.insertRecord(tcString, consentType)
        }
    }

    fun toConsentType(tcString: String) : ConsentType {
        return if (hasPurposeConsents(tcString)) ConsentType.Grant else ConsentType.Revoke
    }

    fun hasPurposeConsents(tcString: String) : Boolean {
        // Decode the TC String (version 1 or 2), fully rather than lazily. Malformed Base64 makes
        // the decoder throw, and an unknown version gives UnsupportedVersionException.
        val tcModel: TCString = TCString.decode(tcString)

        // Only version 2 TC strings are accepted
        if (tcModel.version != 2) {
            throw UnsupportedTCFVersion()
        }

        // Track the required consents
        // 1. Bit 984 must be set in both checked bit sets
        // 2. All ids from the consentPurposeIds list must be present
        // 3. All ids from the allPurposeIds list must be present
        return tcModel.vendorConsent.contains(984) &&
                tcModel.vendorLegitimateInterest.contains(984) &&
                Arrays.stream(consentPurposeIds).allMatch(tcModel.purposesLITransparency::contains) &&
                Arrays.stream(allPurposeIds).allMatch(tcModel.purposesConsent::contains)
    }
}
