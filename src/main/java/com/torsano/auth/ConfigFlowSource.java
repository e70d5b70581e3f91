/*
 * Exposes ClipsSettings as an observable StateFlow and accepts new ClipsSettings values through
 * pushUpdate.
 */
package com.torsano.auth;

import com.torsano.ads.actions.ClipsSettings;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ConfigFlowSource {
    @NotNull
    StateFlow<ClipsSettings> getFlow();

    void pushUpdate(@NotNull ClipsSettings update);
}
