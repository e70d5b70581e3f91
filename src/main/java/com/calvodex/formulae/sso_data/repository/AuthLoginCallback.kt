/*
 * Auth0 authentication callback that passes a login result to a suspended coroutine in
 * AuthRepositoryImpl and resumes it with whether login succeeded.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlin.coroutines.Continuation
import timber.log.Timber

class AuthLoginCallback(
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<Boolean>
) : Callback<Credentials, AuthenticationException> {
    /**
     * Saves and caches the credentials, then hands the continuation to fetchUserInfo; this method
     * never resumes it directly on success.
     */
    override fun onSuccess(result: Credentials) {
        repository.storage.saveCredentials(result)
        repository.authResult = result
        AuthRepositoryImpl.fetchUserInfo(repository, result, continuation)
    }

    /**
     * Clears the logged-in flag and the cached credentials and metadata, then resumes with false
     * rather than an exception, so the caller sees failure as a plain Boolean.
     */
    override fun onFailure(error: AuthenticationException) {
        Timber.d(error)
        repository.loggedInState.value = false
        repository.authResult = null
        repository.userMetadata = null
        continuation.resumeWith(Result.success(false))
    }
}
