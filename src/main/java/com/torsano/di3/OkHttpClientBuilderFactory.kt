/*
 * Supplies an OkHttpClient.Builder with an HTTP response cache and fixed timeouts: 30 seconds to
 * connect, 30 seconds to read and 15 seconds to write.
 */
package com.torsano.di3

import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import dagger.internal.Factory

internal class OkHttpClientBuilderFactory(private val cacheProvider: Provider<Cache>) :
    Factory<OkHttpClient.Builder> {
    override fun get(): OkHttpClient.Builder {
        val cache = cacheProvider.get()
        val unit: TimeUnit = TimeUnit.SECONDS
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, unit)
            .readTimeout(30L, unit)
            .writeTimeout(15L, unit)
            .cache(cache)
        // Throws NullPointerException if the provided builder is null, which Dagger requires of
        // provided values.
        dagger.internal.Preconditions.checkNotNullFromProvides(builder)
        return builder
    }
}
