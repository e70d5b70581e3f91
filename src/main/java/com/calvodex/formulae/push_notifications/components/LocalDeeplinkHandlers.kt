package com.calvodex.formulae.push_notifications.components

import androidx.compose.runtime.n0

/**
 * Reading this without an enclosing provider throws.
 */
val LocalDeeplinkHandler =
    n0.b { error("No LocalDeeplinkHandler provided") }
