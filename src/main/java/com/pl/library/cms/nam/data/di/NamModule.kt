package com.pl.library.cms.nam.data.di

import android.content.Context

import com.apollographql.apollo.api.cache.http.b
import com.apollographql.apollo.c
import com.apollographql.apollo.cache.http.a
import com.apollographql.apollo.cache.http.e
import com.pl.library.cms.nam.data.mapper.NamScreenMapper
import com.pl.library.cms.nam.data.mapper.NamWidgetMapper
import com.pl.library.cms.nam.data.repository.NamRepositoryImpl
import com.pl.library.cms.nam.domain.repository.NamRepository
import com.squareup.moshi.f0

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class NamModule {
    fun moshi(): f0 {
        return f0(
            f0.a()
        )
    }
    fun provideRepository(
        configuration: NamConfiguration,
        context: Context,
        moshi: f0,
    ): NamRepository {
        // The screen mapper and the repository share this one widget mapper.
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
    ): c {
        val builder = c.a()
        val baseUrl = configuration.baseUrl
        // This is reachable only when a Java caller passes null despite the non-null type.
        if (baseUrl == null) {
            throw NullPointerException("serverUrl == null")
        }
        // HttpUrl.parse returns null for a malformed URL, leaving the server URL unset.
        builder.b_4 = HttpUrl.parse(baseUrl)
        val okHttpClient: OkHttpClient? = configuration.okHttpClient
        if (okHttpClient != null) {
            // Without a supplied client, the builder keeps its default one.
            builder.a_4 = okHttpClient
        }
        if (configuration.cacheEnabled) {
            val applicationContext = context.applicationContext
            // The cache lives in app-private files and persists until the app data is cleared.
            val file = File(applicationContext.filesDir, "apolloCache")
            // 5 MB on-disk HTTP cache
            builder.c = a(e(file, 5242880))
            // The expiry policy is applied only when caching is enabled, using the configured
            // milliseconds.
            builder.e = b.a(3, configuration.cacheExpireTimeInMilliSeconds, TimeUnit.MILLISECONDS, false)
        }
        return builder.a()
    }
}
