package com.calvodex.formulae.sso_data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Resumes the waiting coroutine with true on success and false on error, never with an exception.
 */
public final class ResetPasswordCallback implements com.auth0.android.callback.a {

    public final Continuation<Boolean> continuation;

    public ResetPasswordCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(Object result) {
        timber.log.a.a_4.a("Reset Password Success");
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void b(com.auth0.android.b error) {
        // Any other error type fails this cast before the resume.
        com.auth0.android.authentication.c authenticationException = (com.auth0.android.authentication.c) error;
        timber.log.a.a_4.d(authenticationException);
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
