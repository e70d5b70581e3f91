package com.torsano.state;

import com.torsano.ads.actions.Settings2;

import kotlinx.coroutines.flow.j1;

import org.jetbrains.annotations.NotNull;

public interface StateFlowProvider {
    /**
     * Read access only. This interface offers no way to set the state.
     */
    @NotNull
    j1<Settings2> getState();
}
