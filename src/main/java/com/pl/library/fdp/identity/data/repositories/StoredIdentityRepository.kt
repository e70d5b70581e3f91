/*
 * Implements the identity operations directly on one injected DataStore of Identity, adding only
 * the user-type rule on top of plain reads.
 */
package com.pl.library.fdp.identity.data.repositories

import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.entities.UserType

internal class StoredIdentityRepository(
    private val store: DataStore<Identity>,
) : IdentityRepository {
    override suspend fun getIdentity() = store.read()

    override suspend fun updateIdentity(identity: Identity) {
        store.write(identity)
    }

    override suspend fun deleteIdentity() =
        store.delete()

    /**
     * Reads the store again on each call; a missing identity or a null or empty ssoId gives
     * ANONYMOUS.
     */
    override suspend fun getUserType(): UserType =
        if (!store.read()?.ssoId.isNullOrEmpty()) UserType.REGISTERED else UserType.ANONYMOUS
}
