/*
 * A public MemoryCache specialised to Identity, with no added members.
 */
package com.pl.library.fdp.identity.data.storage

import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.identity.data.entities.Identity

class IdentityMemoryCache() :
    MemoryCache<Identity>()
