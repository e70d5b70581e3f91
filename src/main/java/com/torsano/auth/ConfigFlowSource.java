package com.torsano.auth;

import com.torsano.ads.actions.Settings2;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a readable getFlow() value with a pushUpdate() entry point.
 */
public interface ConfigFlowSource {
    @NotNull
    StateFlow<Settings2> getFlow();

    void pushUpdate(@NotNull Settings2 update);
}
