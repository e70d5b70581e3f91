/*
 * Exposes a StateFlow of ClipsSettings, readable now and observable for changes.
 */
package com.torsano.state;

import com.torsano.ads.actions.ClipsSettings;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface StateFlowProvider {
    @NotNull
    StateFlow<ClipsSettings> getState();
}
