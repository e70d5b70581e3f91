package com.calvodex.formulae.common.fdp

import android.content.Context
import com.pl.library.fdp.core.FanDataPlatform
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import com.pl.library.fdp.core.widgets.FdpWidgetProvider

/**
 * Composition-root piece for the fan-data platform: starts it once per process (from the
 * application's start, since the push service needs it started) and hands out the single tracker,
 * widget provider and notifications consent manager behind the app component's providers.
 * Consent comes from the app's own analytics opt-in (FdpEventTracker.updateConsent), so OptIn.
 */
object FdpModule {
    const val EVENTS_URL = "https://fdp-events.platform.example/"
    const val WIDGETS_URL = "https://fdp-widgets.platform.example/"

    @Volatile
    private var fanDataPlatform: FanDataPlatform? = null

    fun provideFanDataPlatform(context: Context): FanDataPlatform =
        fanDataPlatform ?: synchronized(this) {
            fanDataPlatform ?: FanDataPlatform.newSession()
                .setEventsURL(EVENTS_URL)
                .setWidgetsURL(WIDGETS_URL)
                .setConsentManager(FdpConsentManager.OptIn)
                .start(context.applicationContext)
                .also { fanDataPlatform = it }
        }

    fun provideEventTracker(context: Context): FdpEventTracker =
        provideFanDataPlatform(context).eventTracker

    fun provideWidgetProvider(context: Context): FdpWidgetProvider =
        provideFanDataPlatform(context).widgetProvider

    fun provideNotificationsConsentManager(context: Context): FdpNotificationsConsentManager =
        provideFanDataPlatform(context).fdpNotificationsConsentManager
}
