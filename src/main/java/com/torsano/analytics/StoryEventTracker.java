package com.torsano.analytics;

import android.view.View;

import com.torsano.domain.entities.ClosedReason;
import com.torsano.domain.entities.OpenedReason;
import com.torsano.domain.entities.stories.Story;
import com.torsano.remote.ads.TrackingPixel;
import com.torsano.remote.dtos.PageType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Story-level analytics. Every method takes the story, a page type and an isAd flag, with adId and
 * adSource nullable for non-ad stories.
 */
public interface StoryEventTracker {

    /**
     * Only here are storyId and categoryId non-null. Like Scrolled, this method takes no display
     * time and no tracking pixels.
     */
    void trackStoryViewed(@NotNull Story story, @NotNull String storyId, @NotNull String categoryId, @NotNull PageType pageType, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels);

    /**
     * trackingPixels is non-null, so pass an empty list when there are none. view and displayTime
     * may be null.
     */
    void trackStoryOpened(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @NotNull OpenedReason reason, @Nullable View view, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    void trackStoryTapped(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable View view, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels);

    /**
     * reason may be null. percentage and pageIndex record where the story was left, and no
     * tracking pixels are sent.
     */
    void trackStoryClosed(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable ClosedReason reason, float percentage, int pageIndex, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels);

    void trackStoryLiked(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    void trackStoryShared(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    void trackStoryPaused(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    void trackStoryResumed(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    void trackStoryCompleted(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    /**
     * Shares its parameter list with Liked, Shared, Paused, Resumed and Completed, which all end
     * in a non-null pixel list.
     */
    void trackStoryVoted(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, @Nullable Long displayTime, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels, @NotNull List<TrackingPixel> trackingPixels);

    /**
     * Takes the same parameters as trackStoryViewed, but storyId and categoryId may be null here.
     */
    void trackStoryScrolled(@NotNull Story story, @Nullable String storyId, @Nullable String categoryId, @NotNull PageType pageType, boolean isAd, @Nullable String adId, @Nullable String adSource, @Nullable List<String> labels);

}
