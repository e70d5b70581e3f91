package com.torsano.di3

import android.content.Context
import android.graphics.Bitmap
import com.torsano.picasso.OkHttp3Downloader
import com.torsano.picasso.n
import com.torsano.picasso.s
import dagger.internal.Factory
import javax.inject.Provider

internal class PicassoFactory(
    private val contextProvider: Factory<Context>,
    private val lruCacheProvider: Provider<n>,
    private val okHttp3DownloaderProvider: Provider<OkHttp3Downloader>
) : Factory<s> {
    /**
     * Each call builds a new s from the injected context, LRU cache and downloader.
     */
    override fun get(): s {
        val context = contextProvider.get()
        val lruCache = lruCacheProvider.get()
        val okHttp3Downloader = okHttp3DownloaderProvider.get()
        val builder = s.b(context)
        // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent pixels are not
        // kept.
        val config = Bitmap.Config.RGB_565
        if (config == null) {
            throw IllegalArgumentException("Bitmap config must not be null.")
        }
        builder.f_3 = config
        builder.c(lruCache)
        builder.b(okHttp3Downloader)
        builder.g = false
        builder.h = false
        return builder.a()
    }
}
