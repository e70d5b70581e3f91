package com.torsano.di3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Factory

/**
 * Scope of the data-source scope manager, whose release timers touch views' scopes on the main thread.
 */
internal class ScopeFactory : Factory<CoroutineScope> {
    override fun get(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    object Holder {
        @JvmField
        val instance = ScopeFactory()
    }
}
