/*
 * Specialises the generic CachedStore for FdpConfig by pairing the given fileStore with the given
 * memoryCache.
 */
package com.pl.library.fdp.config.storage

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.CachedStore
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache

@PublishedApi
internal class FdpConfigCachedStore(
    fileStore: DataStore<FdpConfig>,
    memoryCache: MemoryCache<FdpConfig>,
) : CachedStore<FdpConfig>(fileStore, memoryCache)
