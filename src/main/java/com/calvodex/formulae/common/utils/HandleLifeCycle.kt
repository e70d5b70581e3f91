/*
 * Ties a lifecycle observer to the composable while its key stays the same, routing each lifecycle
 * event to its callback and then reporting the owner's current state through onAnyAction. On
 * disposal, onDispose runs before the observer is removed.
 */
package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Wrapper for [Lifecycle.Event] events handling in composables
 */
@Composable
fun HandleLifeCycle(
    key: Any? = Unit,
    onCreateAction: () -> Unit = {},
    onStartAction: () -> Unit = {},
    onResumeAction: () -> Unit = {},
    onPauseAction: () -> Unit = {},
    onStopAction: () -> Unit = {},
    onAnyAction: (Lifecycle.State) -> Unit = {},
    onDestroyAction: () -> Unit = {},
    onDispose: () -> Unit = {},
) {
    // Reading through updated state lets the effect see the latest owner instead of the one
    // present when it started.
    val lifecycleOwner by rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    DisposableEffect(key) {
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    ON_CREATE -> onCreateAction()
                    ON_START -> onStartAction()
                    ON_RESUME -> onResumeAction()
                    ON_PAUSE -> onPauseAction()
                    ON_STOP -> onStopAction()
                    ON_DESTROY -> onDestroyAction()
                    // Lifecycle never dispatches ON_ANY itself, so nothing runs here.
                    ON_ANY -> Unit
                }
                onAnyAction(lifecycleOwner.lifecycle.currentState)
            }
        }
        // A newly added observer is replayed the events up to the current state, so early
        // callbacks still fire if the owner is already started.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            onDispose()
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
