/*
 * Sends analytics to Firebase, the fan-data-platform tracker and Facebook from one injected class.
 * setAnalyticsEnabled switches Firebase collection and starts or stops Facebook auto-logging. The
 * Firebase service's enabled flag that it sets is read later by trackScreen, so screen views reach
 * Firebase only while that flag is true, but the FDP tracker receives them either way.
 * registerSsoIdentity links a signed-in user in both FDP and Firebase. bundleToAttributes turns an
 * Android bundle into the ordered attribute map that FDP takes.
 */
package com.calvodex.formulae.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.calvodex.formulae.analytics.facebook.service.FacebookAnalyticsService
import com.calvodex.formulae.analytics.firebase.entity.DefaultBundleProvider
import com.calvodex.formulae.analytics.firebase.service.FirebaseAnalyticsService
import com.pl.library.fdp.core.events.FdpEventAttribute
import com.pl.library.fdp.core.events.FdpEventTracker
import javax.inject.Inject
import timber.log.Timber

class AnalyticsTracker @Inject constructor(
    val firebaseService: FirebaseAnalyticsService,
    val fdpEventTracker: FdpEventTracker,
    val facebookService: FacebookAnalyticsService,
) {

    fun setAnalyticsEnabled(context: Context, enabled: Boolean) {
        // The flag is written first so that trackScreen sees the new state straight away.
        firebaseService.enabled = enabled
        firebaseService.firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        // The Facebook SDK is configured and started only once analytics is enabled
        if (enabled) {
            com.facebook.internal.Validate.notNullOrEmpty("YOUR_FACEBOOK_APP_ID", "applicationId")
            FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
            FacebookSdk.setClientToken("YOUR_FACEBOOK_CLIENT_TOKEN")
            // Locks on the FacebookSdk class so that concurrent enable calls cannot run
            // sdkInitialize at the same time.
            synchronized(FacebookSdk::class.java) {
                FacebookSdk.sdkInitialize(context)
            }
            FacebookSdk.setAutoInitEnabled(true)
            // Runs after sdkInitialize, which the SDK needs before it can fully initialize and
            // before the logger below is created.
            FacebookSdk.fullyInitialize()
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            facebookService.logger = com.facebook.appevents.AppEventsLogger.newLogger(context)
        } else {
            FacebookSdk.setAutoInitEnabled(false)
            FacebookSdk.setAutoLogAppEventsEnabled(false)
        }
    }

    fun registerSsoIdentity(ssoId: String, ssoProvider: String) {
        // Both values must be non-empty. Otherwise only a warning is logged and the FDP and
        // Firebase identities stay unchanged.
        if (ssoId.isNotEmpty() && ssoProvider.isNotEmpty()) {
            fdpEventTracker.setUserIdentity(ssoId, ssoProvider)
            firebaseService.firebaseAnalytics.setUserId(ssoId)
            Timber.e("-----> SSO identity registered with FDP. Calling method: ${Thread.currentThread().stackTrace.getOrNull(1)?.methodName}")
        } else {
            Timber.w("-----> attempt to register SSO identity with FDP failed. Calling method: ${Thread.currentThread().stackTrace.getOrNull(1)?.methodName}")
        }
    }

    fun trackScreen(screen: AnalyticsEvent2) {
        // Screens that don't implement DefaultBundleProvider are dropped without a log and reach
        // no service.
        if (screen is DefaultBundleProvider) {
            val bundle: Bundle = screen.toBundle()
            // For example, a screen whose code is 12 is reported as the screen name "12".
            val screenName = screen.code.toString()
            if (firebaseService.enabled) {
                // This key is added only when Firebase is enabled, so FDP's attributes include
                // screen_name only in that case.
                bundle.putString("screen_name", screenName)
                // Firebase reads its bundle on its own thread, so it gets a copy of the one read below.
                firebaseService.firebaseAnalytics.logEvent("screen_view", Bundle(bundle))
            }
            fdpEventTracker.trackScreenView(screen.code.toString(), bundleToAttributes(bundle))
        }
    }

    companion object {

        @JvmStatic
        fun bundleToAttributes(bundle: Bundle): LinkedHashMap<String, FdpEventAttribute<*>> {
            // LinkedHashMap keeps the bundle's key order. Strings, Longs and Booleans keep their
            // type, and anything else becomes a string: an Int 3 becomes "3", and a null value
            // becomes "null".
            return LinkedHashMap<String, FdpEventAttribute<*>>().also { linkedMap ->
                bundle.keySet().forEach { key ->
                    linkedMap[key] = when (val value: Any? = bundle[key]) {
                        is String -> FdpEventAttribute.StringAttr(value)
                        is Long -> FdpEventAttribute.LongAttr(value)
                        is Boolean -> FdpEventAttribute.BooleanAttr(value)
                        else -> FdpEventAttribute.StringAttr(value.toString())
                    }
                }
            }
        }
    }
}
