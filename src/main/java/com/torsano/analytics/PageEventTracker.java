package com.torsano.analytics;

import com.torsano.domain.entities.ClosedReason;
import com.torsano.domain.entities.OpenedReason;
import com.torsano.domain.entities.StoryPlaybackMode;
import com.torsano.domain.entities.pages.Page;
import com.torsano.domain.entities.stories.Story;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page-level analytics. Every method takes the story with storyIndex and the page with pageIndex.
 * tags may be null.
 */
public interface PageEventTracker {

    void trackPageViewed(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    void trackPageTapped(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable String targetId, @Nullable String action, @Nullable List<String> tags);

    void trackPageStarted(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    /**
     * hasBackgroundMedia comes between storyIndex and page, and tags comes last, unlike most
     * methods here. Check the order at call sites.
     */
    void trackPageOpened(@NotNull Story story, int storyIndex, boolean hasBackgroundMedia, @NotNull Page page, int pageIndex, @NotNull OpenedReason reason, @NotNull StoryPlaybackMode playbackMode, @Nullable List<String> tags);

    void trackPageInput(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @NotNull String inputType, @Nullable List<String> tags);

    void trackPageLoaded(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    void trackPageScrolled(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    void trackPageVisible(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    /**
     * All five quiz strings are non-null, so pass empty strings rather than null.
     */
    void trackPageQuizAnswer(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @NotNull String quizId, @NotNull String questionId, @NotNull String answerId, @NotNull String answerText, @NotNull String answerValue, @Nullable List<String> tags);

    void trackPageEnded(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    /**
     * progress is an int while duration is a float. reason and playbackMode are required.
     */
    void trackPageProgress(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, int progress, float duration, @NotNull ClosedReason reason, @NotNull StoryPlaybackMode playbackMode, @Nullable List<String> tags);

    void trackPageSkipped(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    void trackPageReplayed(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

    /**
     * startX, startY and endY are non-null strings, but endX is a nullable Integer. Adjacent
     * strings share a type, so swapped arguments still compile.
     */
    void trackPageSwipe(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @NotNull String direction, @NotNull String startX, @NotNull String startY, @Nullable Integer endX, @NotNull String endY, @Nullable List<String> tags);

    void trackPageDismissed(@NotNull Story story, int storyIndex, @NotNull Page page, int pageIndex, @NotNull OpenedReason reason, @Nullable List<String> tags, @NotNull StoryPlaybackMode playbackMode);

}
