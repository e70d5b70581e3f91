/*
 * Builds the config data store as layers: a file store on Config.json in the app's files
 * directory, a JSON store that parses it with a Moshi adapter, and a cached store on top.
 * provideConfigStore is the only public entry. Each call builds new file and JSON stores but
 * reuses the one memory cache held by this object.
 */
package com.pl.library.fdp.config

import android.content.Context
import com.pl.library.fdp.config.storage.FdpConfigCachedStore
import com.pl.library.fdp.config.storage.FdpConfigJsonParser
import com.pl.library.fdp.config.storage.FdpConfigJsonStore
import com.pl.library.fdp.config.storage.FdpConfigMemoryCache
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.data.storage.SystemFileStore
import java.io.File

object ConfigModule {

    private const val FILENAME = "Config.json"
    /**
     * Filled on first use by provideConfigMemoryCache; reading it before then would throw.
     */
    private lateinit var configCache: MemoryCache<FdpConfig>

    private fun provideConfigFileStore(context: Context): DataStore<String> = SystemFileStore(
        File(context.applicationContext.filesDir, FILENAME)
    )

    private fun provideConfigJsonStore(context: Context): DataStore<FdpConfig> = FdpConfigJsonStore(
        fileStore = provideConfigFileStore(context),
        jsonParser = provideConfigParser()
    )

    // The memory cache is created once and shared by every config store
    private fun provideConfigMemoryCache(): MemoryCache<FdpConfig> {
        // Without this check each call would replace the cache, and earlier stores would hold a
        // different instance.
        if (!::configCache.isInitialized) {
            configCache = FdpConfigMemoryCache()
        }

        return configCache
    }

    private fun provideConfigParser(): JsonParser<FdpConfig> = FdpConfigJsonParser(
        SharedDataModule.provideMoshi().adapter(FdpConfig::class.java)
    )

    /**
     * Wraps the JSON file store with the shared memory cache.
     */
    fun provideConfigStore(context: Context): DataStore<FdpConfig> = FdpConfigCachedStore(
        fileStore = provideConfigJsonStore(context),
        memoryCache = provideConfigMemoryCache()
    )
}
