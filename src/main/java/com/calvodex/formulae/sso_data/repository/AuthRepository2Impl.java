/*
 * Repository whose two methods forward their argument straight to the account API service. Each
 * returns the service call's Object result, the Java form of a Kotlin suspend call that may
 * suspend before it delivers a Boolean.
 */
package com.calvodex.formulae.sso_data.repository;

import com.calvodex.formulae.sso_data.service.SsoAccountApiService;
import com.calvodex.formulae.sso_domain.repository.AuthRepository2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthRepository2Impl implements AuthRepository2 {

    public final SsoAccountApiService service;

    public AuthRepository2Impl(@NotNull SsoAccountApiService service) {
        this.service = service;
    }

    @Nullable
    public final Object authenticate(@NotNull String nickname,
            @NotNull Continuation<? super Boolean> continuation) {
        // Sends the nickname with a fixed true flag to the service's app-metadata update call.
        return this.service
                .updateAppMetadataAccount(nickname, true, continuation);
    }

    @Nullable
    public final Object resetPassword(@NotNull String email, @NotNull Continuation<? super Boolean> continuation) {
        // Sends the email to the service's account deletion call and returns its result unchanged.
        return this.service.deleteAccount(email, continuation);
    }
}
