/*
 * Mutable per-item state holding a scroll position, the current story and clip, and a weakly held
 * view.
 */
package com.torsano.liststate;

import android.view.View;

import com.torsano.clips.Clip;
import com.torsano.domain.entities.stories.Story;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListItemState {

    /**
     * Starts at item position 0 with offset 0.
     */
    @NotNull
    public ListScrollState scrollState = new ListScrollState(0, 0);

    @Nullable
    public Story story;

    @Nullable
    public Clip presenter;

    @Nullable
    public WeakReference<View> viewRef;

    /**
     * Drops the story and clip but leaves the scroll state and the view reference untouched.
     */
    public final void clearReferences() {
        this.presenter = null;
        this.story = null;
    }
}
