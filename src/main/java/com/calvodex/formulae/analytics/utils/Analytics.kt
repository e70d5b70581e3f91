/*
 * Sends video-played events, screen views and SSO logins through one AnalyticsTracker. For events,
 * the event's code as a string becomes the event name and its bundle becomes the parameters. Each
 * method sends to one destination: Firebase, Facebook or the tracker's own event tracker.
 */
package com.calvodex.formulae.analytics.utils

import com.facebook.FacebookSdk
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker

class Analytics(val analytics: AnalyticsTracker) {

    fun logFirebaseEvent(event: AnalyticsEvent.VideoPlayed) {
        val firebaseService = analytics.firebaseService
        val name = event.code.toString()
        val params = event.toBundle()
        // While the enabled flag is false, Firebase receives nothing from this method.
        if (firebaseService.enabled) {
            firebaseService.firebaseAnalytics.logEvent(name, params)
        }
    }

    fun logFacebookEvent(event: AnalyticsEvent.VideoPlayed) {
        val facebookService = analytics.facebookService
        val eventName = event.code.toString()
        val params = event.toBundle()
        // Only log once the Facebook SDK has been initialized
        if (FacebookSdk.isInitialized()) {
            // If the logger is still null, this call does nothing, even when the SDK is
            // initialized.
            facebookService.logger?.logEvent(eventName, params)
        }
    }

    fun trackSsoLogin(ssoId: String, ssoProvider: String) {
        analytics.registerSsoIdentity(ssoId, ssoProvider)
    }

    fun logEvent(event: AnalyticsEvent.VideoPlayed) {
        analytics.fdpEventTracker.trackEvent(
            event.code.toString(),
            AnalyticsTracker.bundleToAttributes(event.toBundle())
        )
    }

    fun trackScreen(screen: AnalyticsEvent2) {
        analytics.trackScreen(screen)
    }
}
