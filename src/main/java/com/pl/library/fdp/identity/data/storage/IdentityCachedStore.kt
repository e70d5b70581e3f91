/*
 * Adds no behaviour of its own: it passes the given identity DataStore and MemoryCache unchanged
 * to CachedStore, which does all the work.
 */
package com.pl.library.fdp.identity.data.storage

import com.pl.library.fdp.data.storage.CachedStore
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.identity.data.entities.Identity

internal class IdentityCachedStore(
    fileStore: DataStore<Identity>,
    memoryCache: MemoryCache<Identity>,
) : CachedStore<Identity>(fileStore, memoryCache)
