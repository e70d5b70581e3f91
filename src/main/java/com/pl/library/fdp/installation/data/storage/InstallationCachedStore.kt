/*
 * Adds nothing: passes the installation DataStore and MemoryCache unchanged to CachedStore, which
 * holds all the caching logic.
 */
package com.pl.library.fdp.installation.data.storage

import com.pl.library.fdp.data.storage.CachedStore
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.installation.data.entities.Installation

internal class InstallationCachedStore(
    fileStore: DataStore<Installation>,
    memoryCache: MemoryCache<Installation>
) : CachedStore<Installation>(fileStore, memoryCache)
