package com.torsano.di3

import com.torsano.exoplayer2.upstream.d0
import com.torsano.exoplayer2.upstream.r
import com.torsano.exoplayer2.util.PriorityTaskManager
import dagger.internal.Factory
import javax.inject.Provider

internal class PriorityDataSourceFactoryProvider(
    private val defaultHttpDataSourceFactoryProvider: Provider<r.a>,
    private val priorityTaskManagerProvider: Provider<PriorityTaskManager>
) : Factory<d0.a> {
    /**
     * Each call creates a new d0.a that wraps the r.a factory with the PriorityTaskManager.
     */
    override fun get(): d0.a {
        val defaultHttpDataSourceFactory = defaultHttpDataSourceFactoryProvider.get()
        return d0.a(
            defaultHttpDataSourceFactory,
            priorityTaskManagerProvider.get()
        )
    }
}
