/*
 * Credentials-manager callback with the same success path as AuthLoginCallback; it resumes the
 * waiting coroutine with the login outcome as a Boolean.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlin.coroutines.Continuation
import timber.log.Timber

class LoginCallback(
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<Boolean>
) : Callback<Credentials, CredentialsManagerException> {
    /**
     * Saves and caches the credentials, then lets fetchUserInfo resume the continuation.
     */
    override fun onSuccess(result: Credentials) {
        repository.storage.saveCredentials(result)
        repository.authResult = result
        AuthRepositoryImpl.fetchUserInfo(repository, result, continuation)
    }

    /**
     * Unlike AuthLoginCallback, failure leaves loggedInState, authResult and userMetadata
     * untouched and only resumes with false.
     */
    override fun onFailure(error: CredentialsManagerException) {
        Timber.d(error)
        continuation.resumeWith(Result.success(false))
    }
}
