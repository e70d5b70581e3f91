/*
 * Holds story list state in a MutableStateFlow that starts at the placeholder StoryListData.
 * getState() returns that same mutable flow, so whoever holds it can both read and set the value.
 */
package com.torsano.stories;

import com.torsano.ui.list.StoryListData;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class StoryStateHolder extends FlowStateHolder {
    @NotNull
    public MutableStateFlow<StoryListData> _flow = StateFlowKt.MutableStateFlow(StoryListData.Companion.getPlaceholder());

    @Override
    @NotNull
    public final MutableStateFlow<StoryListData> getState() {
        return this._flow;
    }
}
