package com.torsano.di3

import com.torsano.exoplayer2.upstream.cache.c
import com.torsano.exoplayer2.upstream.cache.r
import dagger.internal.Factory
import javax.inject.Provider

internal class HttpCacheDataSourceFactoryProvider(
    private val videoCacheProvider: Provider<r>,
    private val defaultHttpDataSourceFactoryProvider: Provider<com.torsano.exoplayer2.upstream.r.a>
) : Factory<c.b> {
    /**
     * Differs from CacheDataSourceFactoryProvider only in taking r.a directly, with no
     * PriorityTaskManager around it.
     */
    override fun get(): c.b {
        val videoCache = videoCacheProvider.get()
        val defaultHttpDataSourceFactory = defaultHttpDataSourceFactoryProvider.get()
        val builder = c.b()
        builder.a = videoCache
        builder.d = defaultHttpDataSourceFactory
        builder.e = 2
        return builder
    }
}
