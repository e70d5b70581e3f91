/*
 * Internal MemoryCache typed to Installation; it declares no members of its own.
 */
package com.pl.library.fdp.installation.data.storage

import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.installation.data.entities.Installation

internal class InstallationMemoryCache() : MemoryCache<Installation>()
