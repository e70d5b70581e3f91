package com.calvodex.data.cache

import okhttp3.Cache

/**
 * Makes sure the directory of the OkHttp response cache exists before a request uses it.
 */
object OkHttpCacheHelper {
    @JvmStatic
    fun ensureCreated(cache: Cache) {
        if (!cache.directory.exists()) cache.directory.mkdirs()
    }
}
