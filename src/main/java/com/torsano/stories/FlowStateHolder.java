/*
 * Base type that exposes a non-null StateFlow through getState(), with subclasses choosing the
 * element type.
 */
package com.torsano.stories;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public abstract class FlowStateHolder {
    @NotNull
    public abstract StateFlow<?> getState();
}
