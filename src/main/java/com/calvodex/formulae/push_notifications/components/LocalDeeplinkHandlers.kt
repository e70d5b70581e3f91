/*
 * Lets composables read a DeepLinkParser provided higher up; reading it with no provider throws.
 */
package com.calvodex.formulae.push_notifications.components

import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.push_notifications_domain.utils.DeepLinkParser

val LocalDeeplinkHandler =
    staticCompositionLocalOf<DeepLinkParser> { error("No LocalDeeplinkHandler provided") }
