package com.torsano.analytics;

import com.torsano.clips.Clip;
import com.torsano.domain.entities.pages.Page;
import com.torsano.domain.entities.stories.Story;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for a story page being changed, selected, bound, shown, updated or hidden, and for a
 * player being attached.
 */
public interface StoryPageListener {

    void onStoryPageChanged(@NotNull Story story, int storyIndex, @NotNull Page page, long reason, boolean granularPosition);

    void onStoryPageSelected(@NotNull Story story, int storyIndex, @NotNull Page page);

    /**
     * The list may be null. The instance is untyped, so implementers must cast it themselves.
     */
    void onPageBound(@NotNull Page page, @NotNull Story story, @Nullable List<Object> list, @NotNull Object instance);

    void onPageVisible(@NotNull Story story, int pageIndex, @NotNull Page page, boolean granularPosition);

    void onPageUpdated(@NotNull Page page, @NotNull Story story, @Nullable List<Object> list, @NotNull Object instance);

    void onPageHidden(@NotNull Story story, int pageIndex, @NotNull Page page);

    void onPlayerAttached(@NotNull Clip clip, @NotNull ExoPlayer exoPlayer);

}
