package com.torsano.di3

import com.squareup.picasso.LruCache
import dagger.internal.Factory

/**
 * Memory cache of the image-loader pipeline that has no context to size it from (see
 * ProviderFactory for the context-sized one).
 */
internal class LruCacheFactory : Factory<LruCache> {
    override fun get(): LruCache = LruCache(MAX_SIZE_BYTES)

    companion object {
        private const val MAX_SIZE_BYTES = 16 * 1024 * 1024
    }

    object Holder {
        @JvmField
        val instance = LruCacheFactory()
    }
}
