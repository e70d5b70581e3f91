/*
 * Ends a login by loading the user profile. Success caches the metadata and sets loggedInState to
 * true, and failure sets it to false. Either way the optional continuation gets a Boolean.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.callback.Callback
import com.auth0.android.management.ManagementException
import com.auth0.android.result.UserProfile
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import kotlin.coroutines.Continuation
import timber.log.Timber

class UserMetadataFetchCallback(
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<Boolean>?
) : Callback<UserProfile, ManagementException> {
    override fun onSuccess(result: UserProfile) {
        // Builds the entity from the profile's user metadata map and takes the email from the
        // profile itself.
        repository.userMetadata = UserMetadataEntity(result.getUserMetadata()).copy(email = result.email)
        Timber.d("Fetched user metadata ${repository.userMetadata}")
        repository.loggedInState.value = true
        // With a null continuation, only the state updates happen.
        continuation?.resumeWith(Result.success(true))
    }

    override fun onFailure(error: ManagementException) {
        Timber.d(error)
        repository.loggedInState.value = false
        continuation?.resumeWith(Result.success(false))
    }
}
