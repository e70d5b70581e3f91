/*
 * Assembles the installation repository from layered stores: a SystemFileStore holding text in
 * Installation.json under the app's files directory, a JsonStore that turns that text into
 * Installation through a Moshi adapter, and a CachedStore pairing it with an in-memory cache. Only
 * provideInstallationRepo is public; each call builds a fresh file store, parser, JSON store and
 * cached store. The memory cache is the only object kept in the module's state, so every
 * repository built here shares it.
 */
package com.pl.library.fdp.installation.data

import android.content.Context
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.data.storage.SystemFileStore
import com.pl.library.fdp.installation.data.entities.Installation
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.installation.data.repositories.StoredInstallationRepository
import com.pl.library.fdp.installation.data.storage.InstallationCachedStore
import com.pl.library.fdp.installation.data.storage.InstallationJsonStore
import com.pl.library.fdp.installation.data.storage.InstallationMemoryCache
import com.pl.library.fdp.installation.data.storage.InstallationMoshiParser
import com.pl.library.fdp.services.SharedServicesModule
import java.io.File

internal object InstallationDataModule {
    /**
     * Stays uninitialised until the first provideInstallationMemoryCache call, then holds the same
     * instance for the life of the process.
     */
    private lateinit var installationCache: MemoryCache<Installation>

    private fun provideInstallationFileStore(context: Context): DataStore<String> {
        // The file name is fixed, so every store built here reads and writes the same file.
        return SystemFileStore(File(context.filesDir, "Installation.json"))
    }

    private fun provideInstallationParser(): JsonParser<Installation> {
        val adapter = SharedDataModule.provideMoshi().adapter(Installation::class.java)
        return InstallationMoshiParser(adapter)
    }

    private fun provideInstallationJsonStore(context: Context): DataStore<Installation> {
        return InstallationJsonStore(provideInstallationFileStore(context), provideInstallationParser())
    }

    private fun provideInstallationMemoryCache(): MemoryCache<Installation> {
        // The initialisation check means only the first call constructs a cache, and later calls
        // return that same instance.
        if (!::installationCache.isInitialized) {
            installationCache = InstallationMemoryCache()
        }
        return installationCache
    }

    private fun provideInstallationStore(context: Context): DataStore<Installation> {
        return InstallationCachedStore(
            provideInstallationJsonStore(context),
            provideInstallationMemoryCache()
        )
    }

    /**
     * Builds a new StoredInstallationRepository on each call; the system and logging services come
     * from SharedServicesModule, and the logging one is configured from config.
     */
    fun provideInstallationRepo(context: Context, config: FdpConfig):
        InstallationRepository {
        return StoredInstallationRepository(
            provideInstallationStore(context),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideLoggingService(config)
        )
    }
}
