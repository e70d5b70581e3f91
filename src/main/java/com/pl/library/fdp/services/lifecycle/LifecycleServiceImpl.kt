/*
 * Adds and removes observers on the process-wide lifecycle from ProcessLifecycleOwner. Observers
 * therefore follow the whole app's lifecycle rather than that of a single activity.
 */
package com.pl.library.fdp.services.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Default implementation of [LifecycleService] which interacts with the [ProcessLifecycleOwner]
 */
class LifecycleServiceImpl : LifecycleService {

    override fun registerLifecycleObserver(observer: LifecycleObserver) {
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(observer)
    }

    override fun unregisterLifecycleObserver(observer: LifecycleObserver) {
        ProcessLifecycleOwner.get()
            .lifecycle
            .removeObserver(observer)
    }
}
