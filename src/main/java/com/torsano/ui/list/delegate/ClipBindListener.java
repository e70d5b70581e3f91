/*
 * Callback told when a clip is bound, receiving a non-null content event and a clips view that may
 * be null.
 */
package com.torsano.ui.list.delegate;

import com.torsano.core.ContentEventSink;
import com.torsano.ui.list.StorytellerClipsView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClipBindListener {
   void onClipBound(@NotNull ContentEventSink.Event event, @Nullable StorytellerClipsView clipsView);
}
