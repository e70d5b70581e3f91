/*
 * Fills the video disk cache (kind 3) from `DataSourceFactory` with more data than the limit
 * allows and checks that the total stays under 100 MiB.
 */
package com.torsano.factories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video disk cache (kind 3) that story and clip playback and preloading write through.
 */
@RunWith(RobolectricTestRunner::class)
class DataSourceFactoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun videoCache_staysBoundedAsVideosAreCached() {
        // The factory's product is cast to `SimpleCache` so its size can be read.
        val cache = DataSourceFactory(Provider { context }, 3).get() as SimpleCache
        // ExoPlayer allows only one `SimpleCache` per directory, so `release` in `finally` keeps
        // later tests able to open the same folder.
        try {
            val video = ByteArray(2 * 1024 * 1024)
            // 60 videos of 2 MiB each, as the preloader caches them.
            for (i in 0 until 60) {
                // Each write runs synchronously through `CacheDataSource` from an in-memory source
                // under its own URI. The 60 × 2 MiB = 120 MiB written must evict at least 20 MiB
                // to pass.
                CacheWriter(
                    CacheDataSource(cache, ByteArrayDataSource(video)),
                    DataSpec.Builder().setUri("https://videos.example/$i.mp4").build(),
                    null,
                    null
                ).cache()
            }
            assertTrue("cache holds ${cache.cacheSpace} bytes", cache.cacheSpace <= 100L * 1024 * 1024)
        } finally {
            cache.release()
        }
    }
}
