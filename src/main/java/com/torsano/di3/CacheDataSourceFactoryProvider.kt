package com.torsano.di3

import com.torsano.exoplayer2.upstream.cache.c
import com.torsano.exoplayer2.upstream.cache.r
import com.torsano.exoplayer2.upstream.d0
import dagger.internal.Factory
import javax.inject.Provider

internal class CacheDataSourceFactoryProvider(
    private val videoCacheProvider: Provider<r>,
    private val dataSourceFactoryProvider: Provider<d0.a>
) : Factory<c.b> {
    /**
     * Each call returns a new c.b that combines the video cache r with the priority-wrapped d0.a
     * factory.
     */
    override fun get(): c.b {
        val videoCache = videoCacheProvider.get()
        val priorityDataSourceFactory = dataSourceFactoryProvider.get()
        val builder = c.b()
        builder.a = videoCache
        builder.d = priorityDataSourceFactory
        builder.e = 2
        return builder
    }
}
