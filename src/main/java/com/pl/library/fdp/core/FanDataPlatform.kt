package com.pl.library.fdp.core

import android.content.Context
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import java.util.concurrent.TimeUnit

/**
 * FDP SDK entry point.
 */
public class FanDataPlatform {

    /**
     * Provides FdpEventTracker in order to start tracking events.
     */
    public val eventTracker: FdpEventTracker by lazy { CoreModule.createEventTracker() }

    /**
     * Provides FdpNotificationsConsentManager for the push notifications consent status.
     */
    public val fdpNotificationsConsentManager: FdpNotificationsConsentManager by lazy {
        // CoreModule caches the consent manager, so every instance shares one, while each instance
        // builds its own event tracker and widget provider.
        CoreModule.getNotificationsConsentManager()
    }

    /**
     * Provides FdpWidgetProvider in order to retrieve widgets.
     */
    public val widgetProvider: FdpWidgetProvider by lazy { CoreModule.createWidgetProvider() }

    public companion object {

        /**
         * These are Builder keys; every value is kept as a string and parsed back in start().
         */
        private const val KEY_SESSION_BACKGROUND_LIFETIME = "KEY_SESSION_BACKGROUND_LIFETIME"
        private const val KEY_SYNC_DELAY = "KEY_SYNC_DELAY"
        private const val KEY_SYNC_RETRY = "KEY_SYNC_RETRY"
        private const val KEY_STREAM_ENABLED = "KEY_STREAM_ENABLED"
        private const val KEY_LOGGING_ENABLED = "KEY_LOGGING_ENABLED"
        private const val KEY_EVENTS_URL = "KEY_EVENTS_URL"
        private const val KEY_WIDGETS_URL = "KEY_WIDGETS_URL"
        private const val KEY_CONSENT_MANAGER = "KEY_CONSENT_MANAGER"
        /**
         * In seconds: 180 s is three minutes.
         */
        public const val DEFAULT_SESSION_BACKGROUND_LIFETIME: Long = 180
        /**
         * Five minutes, expressed in seconds (300).
         */
        public const val DEFAULT_SYNC_DELAY_SECS: Long = 5 * 60
        public const val DEFAULT_SYNC_RETRY_COUNT: Int = 3

        /**
         * Builds a new SDK session.
         * @return A new instance of [Builder] to configure.
         */
        @JvmStatic
        public fun newSession(): Builder {
            return Builder()
        }

        public class Builder {

            /**
             * Setters overwrite by key, so the last call for an option wins.
             */
            private val params = mutableMapOf<String, String>()

            /**
             * Enables the live stream feature.
             * @return same [Builder] in order to chain calls.
             */
            public fun enableLiveStream(isLiveStreamEnabled: Boolean): Builder {
                params[KEY_STREAM_ENABLED] = isLiveStreamEnabled.toString()
                return this
            }

            /**
             * Enables internal logging.
             * @return same [Builder] in order to chain calls.
             */
            public fun enableLogging(isLoggingEnabled: Boolean): Builder {
                params[KEY_LOGGING_ENABLED] = isLoggingEnabled.toString()
                return this
            }

            /**
             * Sets the consent manager (Consent Engine) used in the SDK.
             * For more info, check [FdpConsentManager]
             * @return same [Builder] in order to chain calls.
             */
            public fun setConsentManager(fdpConsentManager: FdpConsentManager): Builder {
                // Only the enum ordinal is kept, so reordering FdpConsentManager entries changes
                // the value written into the saved FdpConfig.
                params[KEY_CONSENT_MANAGER] = fdpConsentManager.ordinal.toString()
                return this
            }

            /**
             * Sets the delay interval to sync events, stored in seconds.
             * @return same [Builder] in order to chain calls.
             */
            public fun setEventsSyncDelay(eventsSyncDelay: Long, unit: TimeUnit): Builder {
                // toSeconds truncates, so 90_000 ms gives 90 and 500 ms gives 0; overflow
                // saturates at Long.MAX_VALUE.
                val delay = unit.toSeconds(eventsSyncDelay)
                params[KEY_SYNC_DELAY] = delay.toString()
                return this
            }

            /**
             * Sets the endpoint where to send tracked events.
             * @param[eventsURL] events endpoint.
             * @return same [Builder] in order to chain calls.
             */
            public fun setEventsURL(eventsURL: String): Builder {
                params[KEY_EVENTS_URL] = eventsURL
                return this
            }

            /**
             * Sets the session lifetime while the app is in background, stored in seconds.
             * @return same [Builder] in order to chain calls.
             */
            public fun setSessionBackgroundLifetime(
                sessionInBackgroundLifetime: Long,
                unit: TimeUnit,
            ): Builder {
                // This uses the same truncation to whole seconds, e.g. 2 minutes becomes 120.
                val timeSecs = unit.toSeconds(sessionInBackgroundLifetime)
                params[KEY_SESSION_BACKGROUND_LIFETIME] = timeSecs.toString()
                return this
            }

            /**
             * Sets the maximum number of retries to sync events.
             * @return same [Builder] in order to chain calls.
             */
            public fun setSyncRetryCount(syncRetryCount: Int): Builder {
                // Stored unchecked, so any Int, including zero or negative, reaches FdpConfig.
                params[KEY_SYNC_RETRY] = syncRetryCount.toString()
                return this
            }

            /**
             * Sets the endpoint where the widgets are retrieved from.
             * @param[widgetsURL] widgets endpoint.
             * @return same [Builder] in order to chain calls.
             */
            public fun setWidgetsURL(widgetsURL: String): Builder {
                params[KEY_WIDGETS_URL] = widgetsURL
                return this
            }

            /**
             * Starts a new SDK session with the desired parameters.
             * @param[context] Preferably application context.
             * @return a new [FanDataPlatform] instance.
             */
            public fun start(context: Context): FanDataPlatform {
                // The lambda throws FdpInitialisationError itself, so callers see that rather than
                // IllegalArgumentException. An empty URL passes.
                val eventsURL =
                    requireNotNull(params[KEY_EVENTS_URL]) { throw FdpInitialisationError("An 'events URL' must be set") }
                // Setters store Long.toString, so parsing only falls back when the option was
                // never set.
                val sessionBackgroundTimeout = params[KEY_SESSION_BACKGROUND_LIFETIME]?.toLongOrNull()
                    ?: DEFAULT_SESSION_BACKGROUND_LIFETIME
                val syncDelay = params[KEY_SYNC_DELAY]?.toLongOrNull() ?: DEFAULT_SYNC_DELAY_SECS
                val syncRetry = params[KEY_SYNC_RETRY]?.toIntOrNull() ?: DEFAULT_SYNC_RETRY_COUNT
                // Unset options read as false because a null String gives false from toBoolean().
                val isStreamEnabled = params[KEY_STREAM_ENABLED].toBoolean()
                val isLoggingEnabled = params[KEY_LOGGING_ENABLED].toBoolean()
                // The widgets URL is optional, and an unset one becomes an empty string.
                val widgetsURL = params[KEY_WIDGETS_URL].orEmpty()
                // Unlike the other options, the consent manager has no default.
                val consentManagerPlatform = params[KEY_CONSENT_MANAGER]?.toIntOrNull()
                    ?: throw FdpInitialisationError("A 'consent manager' must be selected")

                // Arguments are positional, and sessionBackgroundTimeout and syncDelay are both
                // Long, so swapping them would still compile.
                val config = FdpConfig(
                    eventsURL,
                    sessionBackgroundTimeout,
                    syncDelay,
                    syncRetry,
                    isStreamEnabled,
                    isLoggingEnabled,
                    widgetsURL,
                    consentManagerPlatform,
                )
                // This is ignored if CoreModule is already initialised, so a second start() keeps
                // the first config yet still returns a new instance.
                CoreModule.initialise(context.applicationContext, config)
                return FanDataPlatform()
            }
        }
    }
}
