/*
 * These Compose helpers run tracking callbacks at set moments. One runs once per key change, one
 * runs on every lifecycle resume, and one runs once for each enabled period, reset by pause. The
 * lifecycle variants add a LifecycleEventObserver to the current LifecycleOwner inside a
 * DisposableEffect and remove it on dispose or restart. In the enabled variant, a LaunchedEffect
 * reacting to the flag and an observer reacting to resume and pause share the saveable hasTracked
 * and isEnabled state.
 */
package com.calvodex.formulae.analytics.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun HandleEventTracking(
    key: Any? = Unit,
    trackEvent: () -> Unit
) {
    // Runs trackEvent on entering composition and again on each key change, so the default Unit
    // key runs it only once.
    LaunchedEffect(key) {
        trackEvent()
    }
}

@Composable
fun HandleScreenTracking(
    key: Any? = Unit,
    trackScreen: () -> Unit
) {

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Add a LifecycleObserver that listens for the ON_RESUME event and
    // records the screen.
    DisposableEffect(key) /* To know when the composable enters or
                                    exits the composition */ {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Adding an observer to an already-resumed lifecycle replays ON_RESUME. Each key
                // change therefore tracks again while the screen is resumed.
                Lifecycle.Event.ON_RESUME -> trackScreen()
                else -> { /* ignore */ }
            }
        }

        lifecycleOwner.value.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.value.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun HandleScreenTracking(
    enabled: Boolean,
    screenName: String? = "any",
    trackScreen: () -> Unit
) {

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    var hasTracked by rememberSaveable { mutableStateOf(false) }
    var isEnabled by rememberSaveable {
        mutableStateOf(false)
    }

    // Control the state of isEnabled based on the provided flag
    LaunchedEffect(enabled) {
        val wasEnabled = enabled
        when {
            // For example, when enabled goes from false to true with hasTracked false, the screen
            // is tracked at once, without waiting for a resume.
            enabled && !hasTracked -> {
                hasTracked = true
                trackScreen()
            }

            !enabled && hasTracked -> hasTracked = false
        }
        isEnabled = wasEnabled
    }

    // DisposableEffect that observes the LifecycleOwner to track screen views
    DisposableEffect(isEnabled) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {

                Lifecycle.Event.ON_RESUME -> {
                    // Both flags are read from state when the event arrives, so the latest values
                    // decide.
                    if (isEnabled && !hasTracked) {
                        hasTracked = true
                        trackScreen()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (hasTracked) {
                        // Clear tracking state so the next resume tracks again
                        hasTracked = false
                    }
                }

                else -> { /* ignore */
                }
            }
        }

        lifecycleOwner.value.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.value.lifecycle.removeObserver(observer)
        }
    }
}
