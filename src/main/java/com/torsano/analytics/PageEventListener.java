/*
 * Declares callbacks for page events on a clip, from loading through closing plus user actions
 * such as taps, skips and unlikes. Most of them take the clip, the page index and an optional
 * source string. The interface fixes no call order among them.
 */
package com.torsano.analytics;

import com.torsano.clips.Clip;
import com.torsano.domain.entities.ClosedReason;
import com.torsano.domain.entities.OpenedReason;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageEventListener {

    void onPageLoading(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageLoaded(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageFailed(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onClipUnliked(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageVisibilityChanged(@NotNull Clip clip, int pageIndex, boolean visible, @Nullable String source);

    void onPageSkipped(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageViewed(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageOpened(@NotNull Clip clip, int pageIndex, @NotNull OpenedReason reason, @Nullable String source);

    /**
     * The close reason may be null, unlike the open reason. Progress comes both as an int and as a
     * float percentage, the same pair the progress-change callback takes.
     */
    void onPageClosed(@NotNull Clip clip, int pageIndex, @Nullable ClosedReason reason, int loopCount, int progress, float percentages,  @Nullable String source);

    /**
     * This is the one generic callback. The clip may be null, and the index, loop count, progress
     * and player are optional. Loop count and progress arrive as strings, not as the numeric types
     * used elsewhere.
     */
    void onEventReported(@Nullable Clip page, @NotNull String event, @Nullable Integer index, @Nullable String loopCount, @Nullable String source, @Nullable String player,@Nullable String progress);

    void onPageTapped(@NotNull Clip clip, int pageIndex, @Nullable String source);

    void onPageProgressChanged(@NotNull Clip clip, int pageIndex, int progress, float percentages, @Nullable String source);

    void onPageDismissed(@NotNull Clip clip, int pageIndex, @Nullable String source);

}
