package com.pl.library.fdp.services.lifecycle

import androidx.lifecycle.LifecycleObserver

/**
 * Interacts with the application lifecycle
 *
 */
interface LifecycleService {

    /**
     * Registers an observer ([LifecycleObserver]) which will be notified by the [ProcessLifecycleOwner]
     *
     * @param observer [LifecycleObserver] to register
     */
    fun registerLifecycleObserver(observer: LifecycleObserver)

    /**
     * Unregister a [LifecycleObserver] from the [ProcessLifecycleOwner]
     *
     * @param observer [LifecycleObserver] to unregister
     */
    fun unregisterLifecycleObserver(observer: LifecycleObserver)
}
