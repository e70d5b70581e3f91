/*
 * Builds a CacheDataSource.Factory backed by the SimpleCache, whose upstream is the plain
 * DefaultHttpDataSource.Factory, so cache misses are fetched with no priority gating. Both
 * providers are asked for their values on each get call, and a new builder is returned every time.
 */
package com.torsano.di3

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.internal.Factory
import javax.inject.Provider

internal class HttpCacheDataSourceFactoryProvider(
    private val videoCacheProvider: Provider<SimpleCache>,
    private val defaultHttpDataSourceFactoryProvider: Provider<com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory>
) : Factory<CacheDataSource.Factory> {
    /**
     * Differs from CacheDataSourceFactoryProvider only in taking the DefaultHttpDataSource.Factory directly, with no
     * PriorityTaskManager around it.
     */
    override fun get(): CacheDataSource.Factory {
        val videoCache = videoCacheProvider.get()
        val defaultHttpDataSourceFactory = defaultHttpDataSourceFactoryProvider.get()
        val builder = CacheDataSource.Factory()
        builder.setCache(videoCache)
        builder.setUpstreamDataSourceFactory(defaultHttpDataSourceFactory)
        // Uses the same error flag as the priority variant, so both factories handle cache
        // failures the same way.
        builder.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return builder
    }
}
