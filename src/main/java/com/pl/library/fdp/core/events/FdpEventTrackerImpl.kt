/*
 * Records analytics events and the signed-in user identity, doing each write in a coroutine
 * launched in the injected scope so public calls return at once. A tracked event is dropped
 * without consent; otherwise it gets the current time and the current session (a new one is
 * started if none is loaded), is saved through the events DAO, and its attributes are saved as
 * typed strings. The stored config then decides whether data is synced immediately or a sync is
 * scheduled. Screen views and shares go through the same event path with fixed labels, and
 * identity changes trigger token store work named by the change.
 */
package com.pl.library.fdp.core.events

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.EventsDao
import com.pl.library.fdp.events.data.entities.Attribute
import com.pl.library.fdp.events.data.entities.AttributeType
import com.pl.library.fdp.events.data.entities.Event
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.FCMTokenStoreManager
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.sync.SyncService
import com.pl.library.fdp.services.system.SystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FdpEventTrackerImpl(
    private val syncScheduler: SyncScheduler,
    private val syncService: SyncService,
    private val sessionService: SessionService,
    private val consentService: ConsentService,
    private val eventsDao: EventsDao,
    private val attributesDao: AttributesDao,
    private val identityRepository: IdentityRepository,
    private val configDataStore: DataStore<FdpConfig>,
    private val systemService: SystemService,
    private val loggingService: LoggingService,
    private val scope: CoroutineScope,
    private val fcmTokenStoreManager: FCMTokenStoreManager,
    private val dispatcherProvider: DispatcherProvider
) : FdpEventTracker {

    companion object {}

    override suspend fun isUserIdentitySet(): Boolean {
        // Reads the identity on the IO dispatcher and returns true only when one exists with a
        // non-null, non-blank ssoId and a non-blank ssoProvider, so an identity with ssoId ""
        // counts as not set.
        return withContext(dispatcherProvider.io()) {
            val identity = identityRepository.getIdentity()
            identity != null && identity.ssoId != null && identity.ssoId!!.isNotBlank() && identity.ssoProvider.isNotBlank()
        }
    }

    override fun removeUserIdentity() {
        scope.launch {
            loggingService.logI("Identity >>> DELETE required")
            val result = identityRepository.deleteIdentity()
            // Token store work runs only when the repository reports the delete succeeded; a
            // failure is just logged.
            if (result) {
                handleTokenStoreWork("SSO-deleted-token-store-worker")
                loggingService.logI("Identity >>> DELETE SUCCESS")
            } else {
                loggingService.logI("Identity >>> DELETE FAILED")
            }
        }
    }

    override fun setUserIdentity(ssoId: String, ssoProvider: String) {
        scope.launch {
            val current = identityRepository.getIdentity()
            val new = Identity(ssoId, ssoProvider)
            // A null current identity always differs from the new one, so the first call always
            // stores it; repeating a call with values equal to the current identity does no update
            // and no token store work.
            if (current != new) {
                loggingService.logI("Identity >>> UPDATE required >>> current = $current, new = $new")
                identityRepository.updateIdentity(new)
                handleTokenStoreWork("SSO-added-token-store-worker")
            }
        }
    }

    override fun trackEvent(label: String) {
        trackEvent(label, emptyMap())
    }

    override fun trackEvent(label: String, attributes: Map<String, FdpEventAttribute<*>>) {

        // The label and attributes are captured by the coroutine, and nothing is reported back to
        // the caller, including a skip for missing consent.
        scope.launch {
            // 1. Consent check
            val hasConsent = consentService.hasConsent()
            if (!hasConsent) {
                loggingService.logI("Events >>> Track >>> SKIPPED >>> No Consent")
                return@launch
            }

            // The timestamp is taken after the consent check, so skipped events never read the
            // clock.
            val timestamp = systemService.getCurrentTimeMs()

            // 2. Session handling
            var sessionId = sessionService.loadCurrentSessionId()
            if (sessionId == null) {
                // A missing session is replaced with a freshly started one, which is why sessionId
                // can be asserted non-null below.
                sessionId = sessionService.startNewSession()
            }

            loggingService.logI("Events >>> Track >>> label = $label, attributes = $attributes, timestamp = ${timestamp}ms, sessionId = ${sessionId}")


            // 3. Persist event
            val event = Event(
                sessionId = sessionId!!,
                label = label,
                timestamp = timestamp,
                id = systemService.generateId()
            )

            // The event row is written first; each attribute below carries event.id so it can be
            // linked back to this event.
            eventsDao.insert(event)
            // 4. Save event attributes
            attributesDao.insertAll(
                attributes.map { (key, value) ->
                    val attrType: AttributeType = when (value) {
                        is FdpEventAttribute.BooleanAttr -> {
                            AttributeType.BOOLEAN
                        }

                        is FdpEventAttribute.LongAttr -> {
                            // For example LongAttr holding 42 is stored with value "42" and type
                            // LONG.
                            AttributeType.LONG
                        }

                        is FdpEventAttribute.StringAttr -> {
                            AttributeType.STRING
                        }
                    }

                    // Values are stored as strings, and type records which kind each one was.
                    Attribute(
                        id = systemService.generateId(),
                        eventId = event.id,
                        key = key,
                        value = value.attrValue.toString(),
                        type = attrType
                    )
                }
            )

            // 5. Trigger sync based on streaming preference
            val config = configDataStore.read()
            // Only an explicit true streams; a null config or false falls through to scheduling.
            if (config?.isLiveStreamEnabled == true) {
                loggingService.logI("Events >>> Sync >>> STREAM ENABLED")
                // The sync result is only logged here; a failed sync is not retried or rescheduled
                // by this method.
                val result = syncService.syncData()
                if (result) {
                    loggingService.logI("Events >>> Sync >>> COMPLETE")
                } else {
                    loggingService.logE("Events >>> Sync >>> FAILED")
                }

            } else {
                syncScheduler.scheduleSync()
            }
        }
    }

    override fun trackScreenView(screenName: String) {
        trackScreenView(screenName, emptyMap())
    }

    override fun trackScreenView(
        screenName: String,
        attributes: Map<String, FdpEventAttribute<*>>
    ) {

        // The screen_name entry comes first in the map plus, so a caller attribute also keyed
        // "screen_name" replaces screenName in the stored event.
        trackEvent(
            "view",
            mapOf("screen_name" to FdpEventAttribute.StringAttr(screenName)) + attributes
        )

    }

    override fun trackShare() {
        trackShare(emptyMap())
    }

    override fun trackShare(attributes: Map<String, FdpEventAttribute<*>>) {
        // Shares are stored as ordinary events labelled "share" with the caller's attributes
        // unchanged.
        trackEvent("share", attributes)
    }

    override fun updateConsent(hasConsented: Boolean) {
        // Consent is written inside a launched coroutine, so the new value is stored after this
        // call has already returned.
        scope.launch {
            loggingService.logI("Consent >>> UPDATED >>> hasConsented = $hasConsented")
            consentService.updateConsent(hasConsented)
        }
    }

    private fun handleTokenStoreWork(tag: String) {
        // The tag passes through unchanged, identifying whether an identity was added or deleted.
        fcmTokenStoreManager.handleFDPTokenStoreWork(tag)
    }
}
