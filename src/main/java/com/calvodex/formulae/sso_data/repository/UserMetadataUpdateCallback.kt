/*
 * Reports the outcome of a user metadata update to a suspended caller as a Boolean and refreshes
 * the cached metadata from the returned profile on success.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.callback.Callback
import com.auth0.android.management.ManagementException
import com.auth0.android.result.UserProfile
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import kotlin.coroutines.Continuation
import timber.log.Timber

class UserMetadataUpdateCallback(
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<Boolean>,
) : Callback<UserProfile, ManagementException> {
    override fun onSuccess(result: UserProfile) {
        // Rebuilds the cache from the profile the server returns, with the email taken from the
        // profile rather than the metadata map.
        repository.userMetadata = UserMetadataEntity(result.getUserMetadata()).copy(email = result.email)
        Timber.d("Updated user metadata ${repository.userMetadata}")
        continuation.resumeWith(Result.success(true))
    }

    /**
     * Leaves the cached metadata and loggedInState unchanged and resumes with false.
     */
    override fun onFailure(error: ManagementException) {
        Timber.d(error)
        continuation.resumeWith(Result.success(false))
    }
}
