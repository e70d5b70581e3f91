/*
 * Builds the chain that persists the user identity. An encrypted file named UserIdentity.json in
 * the app's files directory sits under a JSON store that uses a Moshi adapter for Identity. A
 * cached store then puts a memory cache in front of that JSON store. Each call to
 * provideIdentityRepo creates a new repository and new stores, but every call gets the same memory
 * cache instance.
 */
package com.pl.library.fdp.identity.data

import android.content.Context
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.EncryptedFileStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.identity.data.repositories.StoredIdentityRepository
import com.pl.library.fdp.identity.data.storage.IdentityCachedStore
import com.pl.library.fdp.identity.data.storage.IdentityJsonStore
import com.pl.library.fdp.identity.data.storage.IdentityMemoryCache
import com.pl.library.fdp.identity.data.storage.IdentityMoshiParser
import java.io.File

internal object IdentityDataModule {
    /**
     * Created on first use and then reused, so every identity store this object builds shares one
     * in-memory copy.
     */
    private lateinit var identityCache: MemoryCache<Identity>

    fun provideIdentityRepo(context: Context): IdentityRepository {
        return StoredIdentityRepository(provideIdentityStore(context))
    }

    private fun provideIdentityStore(context: Context): DataStore<Identity> {
        return IdentityCachedStore(provideIdentityJsonStore(context), provideIdentityMemoryCache())
    }

    private fun provideIdentityJsonStore(context: Context): DataStore<Identity> {
        return IdentityJsonStore(provideIdentityFileStore(context), provideIdentityParser())
    }

    private fun provideIdentityFileStore(context: Context): DataStore<String> {
        return EncryptedFileStore(context, File(context.filesDir, "UserIdentity.json"))
    }

    private fun provideIdentityParser(): JsonParser<Identity> {
        val adapter = SharedDataModule.provideMoshi().adapter(Identity::class.java)
        return IdentityMoshiParser(adapter)
    }

    private fun provideIdentityMemoryCache(): MemoryCache<Identity> {
        if (!this::identityCache.isInitialized) {
            this.identityCache = IdentityMemoryCache()
        }
        return this.identityCache
    }
}
