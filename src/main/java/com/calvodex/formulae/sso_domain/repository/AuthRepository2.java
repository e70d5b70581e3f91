package com.calvodex.formulae.sso_domain.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style methods: each returns the suspension marker or its result directly.
 */
public interface AuthRepository2 {

    @Nullable
    Object authenticate(@NotNull String nickname,
            @NotNull AppMetadataContinuation continuation);

    @Nullable
    Object resetPassword(@NotNull String email, @NotNull Continuation<? super Boolean> continuation);
}
