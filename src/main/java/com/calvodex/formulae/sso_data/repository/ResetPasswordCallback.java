/*
 * Bridges an Auth0 callback to a waiting coroutine. Success resumes the continuation with true;
 * failure logs the error and resumes with false, so the caller gets a Boolean and never the
 * exception.
 */
package com.calvodex.formulae.sso_data.repository;

import kotlin.coroutines.Continuation;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;

import timber.log.Timber;

public final class ResetPasswordCallback implements Callback<Void, AuthenticationException> {

    public final Continuation<Boolean> continuation;

    public ResetPasswordCallback(Continuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(Void result) {
        Timber.d("Reset Password Success");
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onFailure(AuthenticationException error) {
        // The error is logged only at debug level, and the caller receives only false.
        Timber.d(error);
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
