/*
 * Callback that receives a non-null StoryEvents.StoryEvent through onStateChanged.
 */
package com.torsano.ui.list.delegate;

import com.torsano.core.StoryEvents;

import org.jetbrains.annotations.NotNull;

public interface ClipStateListener {
   void onStateChanged(@NotNull StoryEvents.StoryEvent event);
}
