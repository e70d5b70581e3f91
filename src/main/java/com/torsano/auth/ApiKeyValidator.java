package com.torsano.auth;

import com.torsano.ads.actions.ClipsSettings;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Port for validating the API key.
 */
public interface ApiKeyValidator {
    /**
     * Validates the current API key.
     *
     * @throws com.torsano.domain.entities.Error.InvalidAPIKeyError if the API key is invalid
     */
    Object validateApiKey(@NotNull Continuation<? super ClipsSettings> continuation) throws com.torsano.domain.entities.Error.InvalidAPIKeyError;
}
