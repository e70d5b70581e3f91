/*
 * A Dagger Factory that builds one of three objects, chosen by providerIndex, from three injected
 * providers whose values are cast to the types the chosen constructor needs. Index 0 yields a
 * ClipSharingManager, 1 yields ClipFeedDependencies, and any other value yields a configured
 * Picasso. Each get() call reads all three providers again and constructs a new instance.
 */
package com.torsano.s

import android.content.Context
import android.graphics.Bitmap
import com.torsano.clipads.ClipAdsPolicy
import com.torsano.clips3.ClipFeedDependencies
import com.torsano.logging.Logger
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.torsano.di.pages.GetSharingTextUseCase
import com.torsano.store.EntryStore
import com.torsano.di3.ImageThreadFactory
import dagger.internal.Factory
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The order of the providers must match the argument order of the branch picked by providerIndex,
 * or the casts in get() throw ClassCastException.
 */
class AppProviderFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val providerIndex: Int,
) : Factory<Any> {

    override fun get(): Any =
        when (providerIndex) {
            0 -> ClipSharingManager(
                context = firstProvider.get() as Context,
                loggingService = secondProvider.get() as Logger,
                getSharingTextUseCase = thirdProvider.get() as GetSharingTextUseCase,
            )
            1 -> ClipFeedDependencies(
                clipsRepository = firstProvider.get() as EntryStore,
                loadAdsUseCase = secondProvider.get() as ClipAdsPolicy,
                ioDispatcher = thirdProvider.get() as CoroutineDispatcher,
            )
            else -> {
                val context = firstProvider.get() as Context
                val lruCache = secondProvider.get() as LruCache
                val okHttp3Downloader = thirdProvider.get() as OkHttp3Downloader
                Picasso.Builder(context).run {
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so decoded
                    // bitmaps take half the memory but lose alpha.
                    defaultBitmapConfig(Bitmap.Config.RGB_565)
                    // A new fixed pool of three threads is created for every Picasso built here.
                    executor(Executors.newFixedThreadPool(3, ImageThreadFactory()))
                    memoryCache(lruCache)
                    downloader(okHttp3Downloader)
                    indicatorsEnabled(false)
                    loggingEnabled(false)
                    build()
                }
            }
        }
}
