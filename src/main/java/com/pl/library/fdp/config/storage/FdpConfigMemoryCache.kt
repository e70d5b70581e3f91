/*
 * Concrete MemoryCache for FdpConfig that adds no behaviour of its own.
 */
package com.pl.library.fdp.config.storage

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.MemoryCache

@PublishedApi
internal class FdpConfigMemoryCache : MemoryCache<FdpConfig>()
