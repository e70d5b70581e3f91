package com.calvodex.formulae.analytics.utils

import androidx.compose.runtime.Composable

/** The screen-view hook under the name older screens call: [HandleScreenTracking] (reports on every resume). */
@Composable
fun handleScreenTracking(key: Any? = Unit, trackScreen: () -> Unit) =
    HandleScreenTracking(key = key, trackScreen = trackScreen)
