package com.torsano.playback

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.torsano.stories.StoryRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

// id 0 builds the page prefetch service, any other id builds the image loader
class PagePrefetchServiceFactory(
    private val contextProvider: Provider<*>,
    private val memoryCacheProvider: Provider<*>,
    private val okHttp3DownloaderProvider: Provider<*>,
    private val id: Int,
) : Factory<Any> {
    /**
     * The providers are read by position, not by name. With id 0 they supply Picasso, CoroutineScope and
     * StatusRepository. A wiring that does not match the id fails with ClassCastException.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val picasso = contextProvider.get() as Picasso
                val scope = memoryCacheProvider.get() as CoroutineScope
                val statusRepo = okHttp3DownloaderProvider.get() as StoryRepository
                PagePrefetchServiceImpl(picasso, scope, statusRepo)
            }
            else -> {
                val context = contextProvider.get() as Context
                val lruCache = memoryCacheProvider.get() as LruCache
                val okHttp3Downloader = okHttp3DownloaderProvider.get() as OkHttp3Downloader
                val builder = Picasso.Builder(context)
                // RGB_565 stores 2 bytes per pixel and no alpha, which halves bitmap memory
                // against ARGB_8888.
                val config = Bitmap.Config.RGB_565
                if (config == null) {
                    throw IllegalArgumentException("Bitmap config must not be null.")
                }
                builder.defaultBitmapConfig(config)
                builder.memoryCache(lruCache)
                builder.downloader(okHttp3Downloader)
                builder.indicatorsEnabled(false)
                builder.loggingEnabled(false)
                builder.build()
            }
        }
    }
}
