/*
 * Creates a Picasso OkHttp3Downloader around a client built from a new builder, which
 * OkHttpClientBuilderFactory supplies on each call.
 */
package com.torsano.di3

import com.squareup.picasso.OkHttp3Downloader
import dagger.internal.Factory

internal class OkHttp3DownloaderFactory(private val builderProvider: OkHttpClientBuilderFactory) :
    Factory<OkHttp3Downloader> {
    override fun get(): OkHttp3Downloader {
        val builder = builderProvider.get()
        return OkHttp3Downloader(builder.build())
    }
}
