/*
 * Completes a token renewal for a suspended caller. On success it stores the merged credentials
 * and resumes with the new ID token. On failure it resumes with the exception.
 */
package com.calvodex.formulae.sso_data.repository

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlin.coroutines.Continuation
import timber.log.Timber

class RenewAuthCallback(
    private val fallbackRefreshToken: String,
    private val repository: AuthRepositoryImpl,
    private val continuation: Continuation<String?>
) : Callback<Credentials, AuthenticationException> {
    override fun onSuccess(result: Credentials) {
        // Keeps the previous refresh token when the renewal returns none
        val credentials = Credentials(
            result.idToken,
            result.accessToken,
            result.type,
            result.refreshToken ?: fallbackRefreshToken,
            result.expiresAt,
            result.scope
        )
        // Storage and the repository cache both receive the merged credentials, so the stored copy
        // still carries a refresh token.
        repository.storage.saveCredentials(credentials)
        repository.authResult = credentials
        Timber.d("Renewing auth success")
        // Resumes with the ID token from the server result, which is copied unchanged into the
        // stored credentials, so the two agree.
        continuation.resumeWith(Result.success(result.idToken))
    }

    override fun onFailure(error: AuthenticationException) {
        Timber.e("Renewing auth failed $error")
        // Unlike the login callbacks, failure is rethrown at the caller's suspension point instead
        // of being returned as a value.
        continuation.resumeWith(Result.failure(error))
    }
}
