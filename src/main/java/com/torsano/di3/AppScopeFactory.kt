package com.torsano.di3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Factory

/**
 * The SDK's application scope (network call adapter, video caching, prefetch). Video caching runs blocking
 * cache writes in it, hence the IO dispatcher; one failing job does not cancel the others.
 */
internal class AppScopeFactory : Factory<CoroutineScope> {
    override fun get(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    object Holder {
        @JvmField
        val instance = AppScopeFactory()
    }
}
