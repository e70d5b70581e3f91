/*
 * Context helpers that wrap the context in an ExternalNavigator and report whether spoken
 * accessibility feedback is active.
 */
package com.calvodex.formulae.common.extensions

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.calvodex.formulae.common.base.navigation.ExternalNavigator

fun Context.toNavigator(): ExternalNavigator {
    return ExternalNavigator(this)
}


fun Context.isAccessibilityFeedbackEnabled(): Boolean {
    // A missing service, or one that is not an AccessibilityManager, becomes null and the function
    // returns false.
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return accessibilityManager?.let {
        it.isEnabled && it.getEnabledAccessibilityServiceList(android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
    } ?: false
}
