package com.torsano.auth;

import com.torsano.ads.actions.Settings2;

import kotlinx.coroutines.flow.u0;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a readable getFlow() value with a pushUpdate() entry point.
 */
public interface ConfigFlowSource {
    @NotNull
    u0 getFlow();

    void pushUpdate(@NotNull Settings2 update);
}
