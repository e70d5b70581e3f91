/*
 * Lifecycle observer that finishes the popup activity when the observed owner reaches ON_DESTROY.
 */
package com.calvodex.formulae.common.fdp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class FinishOnDestroyObserver(private val activity: FdpPopupActivity): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored, so the activity stays open while the observed owner is
        // paused or stopped.
        when (event) {
            Lifecycle.Event.ON_DESTROY -> activity.finish()
            else -> {
                // no-op
            }
        }
    }
}
