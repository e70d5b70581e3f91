/*
 * Supplies the Analytics instance to composition; reading it when no instance is provided throws.
 */
package com.calvodex.formulae.analytics.utils

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAnalytics = staticCompositionLocalOf<Analytics> {
    error("No LocalAnalytics provided")
}
