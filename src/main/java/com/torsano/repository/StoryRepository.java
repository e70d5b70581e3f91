package com.torsano.repository;

import com.torsano.cache.ClipLikesFlow;
import com.torsano.cache.ClipSharesFlow;
import com.torsano.clips.ClipFeed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.u0;

import org.jetbrains.annotations.NotNull;

/**
 * Events, progress, errors and stories each arrive on their own u0 flow. Callers subscribe to each
 * one separately.
 */
public interface StoryRepository {
    void saveStories(@NotNull List clips);

    /**
     * Returns a new ArrayList rather than the List interface, so callers may change the result.
     */
    @NotNull
    ArrayList filterStories(@NotNull List data);

    @NotNull
    ClipLikesFlow findItem(@NotNull String clipId);

    void setLanguage(@NotNull String language);

    void setConfig(@NotNull ClipFeed newConfig);

    void setUserId(@NotNull String userId);

    void setToken(@NotNull String token);

    @NotNull
    ClipSharesFlow loadStory(@NotNull String clipId);

    @NotNull
    u0 getEventsFlow();

    @NotNull
    u0 getProgressFlow();

    @NotNull
    u0 getErrorsFlow();

    @NotNull
    u0 getStoriesFlow();

    /**
     * Takes the same clip id that findItem and loadStory take.
     */
    void clearStory(@NotNull String clipId);

    void setId(@NotNull String id);
}
