/*
 * Wires Picasso so that bitmaps decode as RGB_565, memory caching goes through the injected
 * LruCache, and network loads go through the OkHttp-backed downloader. The context, cache and
 * downloader are each taken from their providers when get runs.
 */
package com.torsano.di3

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import javax.inject.Provider

internal class PicassoFactory(
    private val contextProvider: Factory<Context>,
    private val lruCacheProvider: Provider<LruCache>,
    private val okHttp3DownloaderProvider: Provider<OkHttp3Downloader>
) : Factory<Picasso> {
    /**
     * Each call builds a new Picasso from the injected context, LRU cache and downloader.
     */
    override fun get(): Picasso {
        val context = contextProvider.get()
        val lruCache = lruCacheProvider.get()
        val okHttp3Downloader = okHttp3DownloaderProvider.get()
        val builder = Picasso.Builder(context)
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, so a 1000×1000
        // image takes about 2 MB instead of 4 MB and has no alpha channel.
        val config = Bitmap.Config.RGB_565
        if (config == null) {
            throw IllegalArgumentException("Bitmap config must not be null.")
        }
        builder.defaultBitmapConfig(config)
        builder.memoryCache(lruCache)
        builder.downloader(okHttp3Downloader)
        builder.indicatorsEnabled(false)
        builder.loggingEnabled(false)
        return builder.build()
    }
}
