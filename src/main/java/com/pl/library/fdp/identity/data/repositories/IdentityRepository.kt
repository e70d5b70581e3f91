/*
 * Declares the suspend operations for reading, replacing and deleting the stored identity, and for
 * classifying the user.
 */
package com.pl.library.fdp.identity.data.repositories

import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.entities.UserType

interface IdentityRepository {
    suspend fun getIdentity(): Identity?
    suspend fun updateIdentity(identity: Identity)
    suspend fun deleteIdentity(): Boolean
    suspend fun getUserType(): UserType
}
