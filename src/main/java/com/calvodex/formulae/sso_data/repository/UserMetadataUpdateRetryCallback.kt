/*
 * Same behaviour as UserMetadataUpdateCallback: it refreshes the cached metadata on success and
 * resumes the caller with true or false.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.callback.Callback
import com.auth0.android.management.ManagementException
import com.auth0.android.result.UserProfile
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import kotlin.coroutines.Continuation
import timber.log.Timber

class UserMetadataUpdateRetryCallback(
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<Boolean>,
) : Callback<UserProfile, ManagementException> {
    override fun onSuccess(result: UserProfile) {
        // Rebuilds the cache from the returned profile, with the email taken from the profile
        // rather than the metadata map.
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
