/*
 * Callback told when a story is bound, receiving a non-null DismissEvents.DismissEvent and a clips
 * view that may be null.
 */
package com.torsano.ui.list.delegate;

import com.torsano.core.DismissEvents;
import com.torsano.ui.list.StorytellerClipsView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoryBindListener {
   void onStoryBound(@NotNull DismissEvents.DismissEvent event, @Nullable StorytellerClipsView clipsView);
}
