package com.torsano.stories;

import com.torsano.ui.list.StoryListData;

import kotlinx.coroutines.flow.k1;
import kotlinx.coroutines.flow.l1;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes one state field that starts at StoryListData.PLACEHOLDER.
 */
public final class StoryStateHolder extends FlowStateHolder {
    @NotNull
    public k1 _flow = l1.a(StoryListData.PLACEHOLDER);

    @Override
    @NotNull
    public final k1 getState() {
        // Returns the field itself, so reassigning _flow changes what callers get.
        return this._flow;
    }
}
