/*
 * Holds process-wide SDK state: initialise stores the application context and config, launches
 * session, consent and record setup in the FDP scope, and writes the config to the config store.
 * Factory methods then build trackers, widget providers and managers from the data modules,
 * reading context and config through requireContext and requireConfig, which throw
 * FdpInitialisationError until initialise has run. Measurement services are cached per placement
 * and are all stopped and discarded whenever a new session starts, because the module registers
 * itself as a session observer.
 */
package com.pl.library.fdp.core

import android.content.Context
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.events.FdpEventTrackerImpl
import com.pl.library.fdp.core.measurements.InternalMeasurementsService
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import com.pl.library.fdp.core.notifications.NotificationsConsentManagerImpl
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetProviderImpl
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.events.data.session.SessionObserver
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.notifications.data.NotificationTokenManager
import com.pl.library.fdp.notifications.data.NotificationsDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.WidgetsDataModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object CoreModule : SessionObserver {

    /**
     * Doubles as the initialisation flag: it is non-null only after initialise, and nothing here
     * resets it.
     */
    private var appContext: Context? = null
    private var config: FdpConfig? = null
    private var notificationsConsentManager: FdpNotificationsConsentManager? = null
    /**
     * Holds one MeasurementsService per placement id, and is also the lock shared by
     * getMeasurement and onSessionStarted.
     */
    private val measurementsByPlacement = mutableMapOf<String, MeasurementsService>()

    private val isInitialised: Boolean
        get() = appContext != null

    private val requireContext: Context
        get() = appContext ?: throw FdpInitialisationError()

    private val requireConfig: FdpConfig
        get() = config ?: throw FdpInitialisationError()

    /**
     * Returns the cached service for the placement or builds and caches one. Before initialise, an
     * uncached id yields null instead of throwing. For example, after initialise the first call
     * for "home" creates a service and later calls return the same one until a new session clears
     * the map.
     */
    fun getMeasurement(placementId: String): MeasurementsService? {
        synchronized(measurementsByPlacement) {
        var service = measurementsByPlacement[placementId]
        if (isInitialised && service == null) {
            val sharedServicesModule = SharedServicesModule
            // Each placement gets its own event tracker, because createEventTracker builds a new
            // one on every call.
            service = InternalMeasurementsService(
                sharedServicesModule.provideFdpScope(requireConfig),
                createEventTracker(),
                sharedServicesModule.provideSystemService(),
                sharedServicesModule.provideInternalLoggingService(requireConfig),
                sharedServicesModule.provideDispatcherProvider(),
            )
            measurementsByPlacement[placementId] = service
        }
        return service
        }
    }

    /**
     * Only the first call has any effect, so a later call with a different config is silently
     * ignored.
     */
    fun initialise(context: Context, newConfig: FdpConfig) {
        if (isInitialised) return

        // Stores the application context rather than the passed context.
        appContext = context.applicationContext
        config = newConfig

        val sharedServicesModule = SharedServicesModule
        // Starts a new session, then observes consent and syncs the audit records.
        sharedServicesModule.provideFdpScope(requireConfig).launch {
            // Only provideSessionService runs on the main dispatcher; the remaining steps continue
            // in the FDP scope's own context.
            val sessionService = withContext(Dispatchers.Main) {
                // The coroutine uses the context parameter as given, not the stored application
                // context.
                EventsDataModule.provideSessionService(context, requireConfig)
            }
            // Registration comes before startNewSession, so this module is already an observer
            // when the new session starts.
            sessionService.register(this@CoreModule)
            sessionService.startNewSession()

            val consentService = EventsDataModule.provideConsentService(context, requireConfig)
            consentService.observeConsent()

            val recordRepo = EventsDataModule.provideRecordRepository(context, requireConfig)
            recordRepo.syncRecords()
        }

        // The coroutine above is only launched, so this write is not ordered against the session
        // and sync work.
        ConfigModule.provideConfigStore(requireContext).write(newConfig)
    }

    /**
     * Builds a new tracker on every call and throws FdpInitialisationError if initialise has not
     * run.
     */
    fun createEventTracker(): FdpEventTracker {
        val eventDataModule = EventsDataModule
        val sharedServicesModule = SharedServicesModule
        return FdpEventTrackerImpl(
            eventDataModule.provideEventsSyncScheduler(requireContext, requireConfig),
            eventDataModule.provideEventsSyncService(requireContext, requireConfig),
            eventDataModule.provideSessionService(requireContext, requireConfig),
            eventDataModule.provideConsentService(requireContext, requireConfig),
            eventDataModule.provideDatabase(requireContext).eventsDao(),
            eventDataModule.provideDatabase(requireContext).attributesDao(),
            IdentityDataModule.provideIdentityRepo(requireContext),
            ConfigModule.provideConfigStore(requireContext),
            sharedServicesModule.provideSystemService(),
            sharedServicesModule.provideLoggingService(requireConfig),
            sharedServicesModule.provideFdpScope(requireConfig),
            NotificationsDataModule.provideFCMTokenStoreManager(requireContext),
            sharedServicesModule.provideDispatcherProvider(),
        )
    }

    /**
     * Creates the manager on first use and caches it; once a manager is cached, the call no longer
     * touches requireContext or requireConfig.
     */
    fun getNotificationsConsentManager(): FdpNotificationsConsentManager {
        var consentManager = notificationsConsentManager
        if (consentManager == null) {
            consentManager = NotificationsConsentManagerImpl(
                NotificationsDataModule.provideNotificationConsentRepository(
                    requireContext,
                    requireConfig,
                ),
                SharedServicesModule.provideLoggingService(requireConfig),
            )
            notificationsConsentManager = consentManager
        }
        // consentManager is non-null here on both paths, so the assertion cannot fail.
        return consentManager!!
    }

    /**
     * Nothing is cached here; each call delegates to NotificationsDataModule, which takes config
     * before context.
     */
    fun getNotificationTokenManager(): NotificationTokenManager {
        return NotificationsDataModule.provideNotificationTokenManager(requireConfig, requireContext)
    }

    /**
     * Builds a new provider on every call.
     */
    fun createWidgetProvider(): FdpWidgetProvider {
        return FdpWidgetProviderImpl(
            WidgetsDataModule.provideWidgetsRepository(requireContext, requireConfig),
            IdentityDataModule.provideIdentityRepo(requireContext),
            InstallationDataModule.provideInstallationRepo(requireContext, requireConfig),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideDispatcherProvider(),
            SharedServicesModule.provideLoggingService(requireConfig),
        )
    }

    /**
     * Every session start stops and drops all cached measurement services, so getMeasurement
     * builds fresh ones for the new session. Holding the same lock means no service can be added
     * while the map is cleared.
     */
    override fun onSessionStarted() {
        synchronized(measurementsByPlacement) {
            measurementsByPlacement.values.forEach {
                it.stop()
            }
            measurementsByPlacement.clear()
        }
    }
}
