/*
 * Declares callbacks for reporting clip-level interactions, each carrying identifiers, usually an
 * optional duration, a flag and descriptive strings. Only nullability annotations constrain the
 * arguments: most identifiers may be null, while pixel lists and session fields may not.
 */
package com.torsano.analytics;

import android.view.View;

import com.torsano.domain.entities.ClosedReason;
import com.torsano.ads.model.TrackingPixel2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewEventTracker {

    /**
     * Liked, unliked, shared, watched, ad-page-mid and paused share one shape: two ids, a nullable
     * Long duration, a boolean, three strings and a non-null pixel list.
     */
    void trackClipLiked(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean isLiked, @Nullable String likes, @Nullable String shares, @Nullable String likeCount, @NotNull List<TrackingPixel2> trackingPixels);

    void trackClipUnliked(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean isUnliked, @Nullable String likes, @Nullable String shares, @Nullable String likeCount, @NotNull List<TrackingPixel2> trackingPixels);

    void trackClipShared(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean isShared, @Nullable String likes, @Nullable String shares, @Nullable String likeCount, @NotNull List<TrackingPixel2> trackingPixels);

    /**
     * Unlike the plain clip methods, this and trackButtonTapped take a View and pass no tracking
     * pixels.
     */
    void trackLinkTapped(@Nullable String clipId, @Nullable String viewId, @Nullable View view, @Nullable Long duration, boolean isLinkTapped, @Nullable String s1, @Nullable String s2, @Nullable String linkType);

    void trackClipWatched(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean isWatched, @Nullable String likes, @Nullable String shares, @Nullable String likeCount, @NotNull List<TrackingPixel2> trackingPixels);

    void trackButtonTapped(@Nullable String clipId, @Nullable String viewId, @Nullable View view, @Nullable Long duration, boolean isButtonTapped, @Nullable String s1, @Nullable String s2, @Nullable String buttonType);

    void trackAdPageMid(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean isOpened, @Nullable String likes, @Nullable String shares, @Nullable String likeCount, @NotNull List<TrackingPixel2> trackingPixels);

    /**
     * The only method with numeric position data, a float and two ints plus a ClosedReason; it
     * carries no duration and no pixel list.
     */
    void trackClipClosed(@Nullable String clipId, @Nullable String viewId, @Nullable ClosedReason closedReason, float closedPercentage, int closeDirection, int s1, boolean isClosed, @Nullable String likes, @Nullable String shares, @Nullable String likeCount);

    void trackClipPaused(@Nullable String clipId, @Nullable String viewId, @Nullable Long duration, boolean percentage, @Nullable String direction, @Nullable String filterName, @Nullable String filterType, @NotNull List<TrackingPixel2> trackingPixels);

    /**
     * Combines both shapes: a View together with a non-null tracking pixel list.
     */
    void trackClipPlayed(@Nullable String clipId, @Nullable String viewId, @Nullable View view, @Nullable Long duration, boolean isPlayed, @Nullable String s1, @Nullable String s2, @Nullable String playState, @NotNull List<TrackingPixel2> trackingPixels);

    /**
     * The only method whose id and duration are non-null, with the duration passed as a String
     * rather than a Long.
     */
    void trackSessionEvent(@NotNull String sessionId, @NotNull String duration, boolean isNewSession, @Nullable String deviceId, @Nullable String appVersion, @Nullable String osVersion);

}
