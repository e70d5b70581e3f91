/*
 * Callback for a story tap, receiving the tapped Story and the clicked View, both declared
 * non-null.
 */
package com.torsano.ui.list;

import android.view.View;

import com.torsano.domain.entities.stories.Story;

import org.jetbrains.annotations.NotNull;

public interface StoryClickListener {
   void onStoryClick(@NotNull Story story, @NotNull View view);
}
