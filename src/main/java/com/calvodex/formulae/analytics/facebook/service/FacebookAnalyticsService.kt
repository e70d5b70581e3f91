/*
 * Holds a nullable Facebook event logger that stays null until something assigns it.
 */
package com.calvodex.formulae.analytics.facebook.service

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsService(facebookSDK: FacebookSdk) {

    var logger: AppEventsLogger? = null
}
