/*
 * Pairs a Firebase Analytics instance with an enabled flag that defaults to true.
 */
package com.calvodex.formulae.analytics.firebase.service

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsService(val firebaseAnalytics: FirebaseAnalytics) {
    var enabled: Boolean = true
}
