/*
 * Builds the cached ExoPlayer data source factory: reads go through the SimpleCache, and anything
 * it lacks comes from the PriorityDataSource upstream. Both providers are asked for their values
 * on every get call.
 */
package com.torsano.di3

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.PriorityDataSource
import dagger.internal.Factory
import javax.inject.Provider

internal class CacheDataSourceFactoryProvider(
    private val videoCacheProvider: Provider<SimpleCache>,
    private val dataSourceFactoryProvider: Provider<PriorityDataSource.Factory>
) : Factory<CacheDataSource.Factory> {
    /**
     * Each call returns a new CacheDataSource.Factory that combines the video cache with the priority-wrapped
     * HTTP factory.
     */
    override fun get(): CacheDataSource.Factory {
        val videoCache = videoCacheProvider.get()
        val priorityDataSourceFactory = dataSourceFactoryProvider.get()
        val builder = CacheDataSource.Factory()
        builder.setCache(videoCache)
        builder.setUpstreamDataSourceFactory(priorityDataSourceFactory)
        // With FLAG_IGNORE_CACHE_ON_ERROR, the data source skips the cache after a cache-related
        // error and reads from upstream.
        builder.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return builder
    }
}
