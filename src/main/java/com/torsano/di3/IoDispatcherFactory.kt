/*
 * Supplies Dispatchers.IO, one shared dispatcher, so every get() returns the same object; Holder
 * keeps a single factory instance.
 */
package com.torsano.di3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import dagger.internal.Factory

/**
 * The IO dispatcher (settings refresh).
 */
internal class IoDispatcherFactory : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.IO

    object Holder {
        @JvmField
        val instance = IoDispatcherFactory()
    }
}
