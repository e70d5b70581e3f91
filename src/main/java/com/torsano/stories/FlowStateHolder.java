package com.torsano.stories;

import kotlinx.coroutines.flow.k1;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply the state object; StoryStateHolder returns its _flow field.
 */
public abstract class FlowStateHolder {
    @NotNull
    public abstract k1 getState();
}
