/*
 * One shared flow, exposed under both fields, with no replay or buffer: emits suspend until
 * subscribers receive them and are dropped when none exist.
 */
package com.torsano.sharedstate;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class SharedStateHolder {

    @NotNull
    public final MutableSharedFlow stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @NotNull
    public final MutableSharedFlow latestFlow = this.stateFlow;
}
