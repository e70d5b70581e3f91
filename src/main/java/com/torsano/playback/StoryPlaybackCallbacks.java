/*
 * Callbacks telling an implementer that a media callback was registered, a story was played, or a
 * story was bound to its view model.
 */
package com.torsano.playback;

import com.torsano.domain.entities.stories.Story;
import com.torsano.ui.pager.StoryViewModel;

import org.jetbrains.annotations.NotNull;

public interface StoryPlaybackCallbacks {

    void onCallbackRegistered(@NotNull MediaCallback mediaCallback);

    void onStoryPlayed(@NotNull Story story, @NotNull MediaCallback mediaCallback);

    void onStoryViewModelBound(@NotNull Story story, @NotNull StoryViewModel viewModel);

}
