package com.torsano.sharedstate;

import kotlinx.coroutines.flow.b1;
import kotlinx.coroutines.flow.z0;

import org.jetbrains.annotations.NotNull;

public final class SharedStateHolder {

    @NotNull
    public final z0 stateFlow = b1.b(0, 0, null, 7);

    /**
     * The same object as stateFlow, not a copy. Both names see the same emissions.
     */
    @NotNull
    public final z0 latestFlow = this.stateFlow;
}
