/*
 * Builds the NAM repository. provideRepository creates one widget mapper and passes it to both the
 * repository and the screen mapper, together with an Apollo client built from NamConfiguration.
 * moshi gives a fresh default Moshi for callers to pass back in. The client takes the base URL,
 * uses the supplied OkHttp client when there is one, and adds a disk HTTP cache only when caching
 * is enabled.
 */
package com.pl.library.cms.nam.data.di

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.cache.http.ApolloHttpCache
import com.apollographql.apollo.cache.http.DiskLruHttpCacheStore
import com.pl.library.cms.nam.data.mapper.NamScreenMapper
import com.pl.library.cms.nam.data.mapper.NamWidgetMapper
import com.pl.library.cms.nam.data.repository.NamRepositoryImpl
import com.pl.library.cms.nam.domain.repository.NamRepository
import com.squareup.moshi.Moshi

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class NamModule {
    fun moshi(): Moshi {
        return Moshi.Builder().build()
    }
    fun provideRepository(
        configuration: NamConfiguration,
        context: Context,
        moshi: Moshi,
    ): NamRepository {
        // This single mapper instance is shared by the repository and NamScreenMapper.
        val mapper = NamWidgetMapper(moshi)
        return NamRepositoryImpl(
            buildApolloClient(
                configuration,
                context,
            ),
            mapper,
            NamScreenMapper(mapper),
        )
    }
    private fun buildApolloClient(
        configuration: NamConfiguration,
        context: Context,
    ): ApolloClient {
        val builder = ApolloClient.builder()
        val baseUrl = configuration.baseUrl
        if (baseUrl == null) {
            throw NullPointerException("serverUrl == null")
        }
        // toHttpUrlOrNull returns null for a malformed URL, leaving the server URL unset.
        baseUrl.toHttpUrlOrNull()?.let { builder.serverUrl(it) }
        val okHttpClient: OkHttpClient? = configuration.okHttpClient
        if (okHttpClient != null) {
            // Without a supplied client, Apollo falls back to its own default.
            builder.okHttpClient(okHttpClient)
        }
        if (configuration.cacheEnabled) {
            val applicationContext = context.applicationContext
            // The cache lives in the app's internal files directory under a fixed name, so every
            // client built with caching points at the same directory.
            val file = File(applicationContext.filesDir, "apolloCache")
            // 5 MB on-disk HTTP cache
            builder.httpCache(ApolloHttpCache(DiskLruHttpCacheStore(file, 5242880)))
            // The cache is read before the network. With the default 10000 ms, responses older
            // than ten seconds are fetched again.
            builder.defaultHttpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(configuration.cacheExpireTimeInMilliSeconds, TimeUnit.MILLISECONDS))
        }
        return builder.build()
    }
}
