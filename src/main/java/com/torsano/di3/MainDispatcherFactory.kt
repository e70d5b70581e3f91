/*
 * Supplies Dispatchers.Main, the same shared dispatcher on every get(); it needs a main-thread
 * dispatcher available, as on Android.
 */
package com.torsano.di3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import dagger.internal.Factory

/**
 * The main-thread dispatcher.
 */
internal class MainDispatcherFactory : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.Main

    object Holder {
        @JvmField
        val instance = MainDispatcherFactory()
    }
}
