/*
 * Reports analytics each time the shown clip changes: first for the clip being left, then for the
 * clip being entered. Each clip is routed to `tracker.analytics` or `tracker.adAnalytics`
 * depending on its `isAd` flag. Timing and the session id come from tracker state (`statsFor`,
 * `currentClipId`, `storytellerPlayer`, `clipStatsByKey`). Outgoing events are always sent before
 * incoming ones.
 */
package com.torsano.analytics

import android.view.View
import com.torsano.domain.entities.OpenedReason
import kotlin.math.abs

internal class ClipTrackingCoroutine(
    private val tracker: ClipTracker,
) {
    fun onClipChanged(value: ClipChange) {
        // The loop counter is bumped on every change, before any reporting. `isForwardSkip` holds
        // only when moving ahead by more than one position: 2→5 (gap 3) is a skip, while 2→3 and
        // 5→2 are not.
        tracker.loopCount++
        val isForwardSkip =
            abs(value.previousIndex - value.newIndex) > 1 && value.newIndex > value.previousIndex
        val firstItem = value.previousClip
        // `timeElapsed` below is now minus `startTimeElapsed`, so that value is used as a
        // millisecond timestamp.
        val (viewCount, startTimeElapsed) = tracker.statsFor(firstItem.id)
        // Read before any event is sent, so outgoing ad events get the player's duration at the
        // moment of the change.
        val previousDuration = tracker.storytellerPlayer.durationSeconds
        if (!firstItem.isAd) {
            tracker.analytics.onPageProgressChanged(
                page = firstItem,
                index = value.previousIndex,
                viewCount = viewCount,
                timeElapsed = System.currentTimeMillis() - startTimeElapsed,
                currentSessionId = tracker.currentClipId,
            )
        } else {
            // Looked up by `adId` and cast to a nullable `View`; a missing key passes a null
            // `pageView`.
            val view = tracker.clipStatsByKey[firstItem.adId] as View?
            tracker.adAnalytics.trackLinkTapped(
                adTitle = firstItem.title,
                adId = firstItem.adId,
                pageView = view,
                videoDuration = previousDuration,
                hasCTA = firstItem.hasAnyAction,
                ctaText = firstItem.primaryAction?.text,
                ctaUrl = firstItem.primaryAction?.url,
                currentSessionId = tracker.currentClipId,
            )

            // Gets exactly the same arguments as the link event above.
            tracker.adAnalytics.trackButtonTapped(
                adTitle = firstItem.title,
                adId = firstItem.adId,
                pageView = view,
                videoDuration = previousDuration,
                hasCTA = firstItem.hasAnyAction,
                ctaText = firstItem.primaryAction?.text,
                ctaUrl = firstItem.primaryAction?.url,
                currentSessionId = tracker.currentClipId,
            )
        }

        val clip = value.newClip
        if (!firstItem.isAd) {
            // Skip and loading events are sent only when the outgoing clip was not an ad. Leaving
            // an ad reports nothing here for the new clip.
            if (isForwardSkip) {
                tracker.analytics.onPageSkipped(
                    page = clip,
                    index = tracker.clipIndex(clip),
                    currentSessionId = tracker.currentClipId
                )
            } else {
                tracker.analytics.onPageLoading(
                    page = clip,
                    index = tracker.clipIndex(clip),
                    currentSessionId = tracker.currentClipId,
                )
            }
        }

        // Chosen by the new clip's own type, whatever the previous clip was.
        if (!clip.isAd) {
            tracker.analytics.onPageOpened(
                page = clip,
                index = tracker.clipIndex(clip),
                opened = OpenedReason.STORY_NAVIGATION,
                currentSessionId = tracker.currentClipId
            )
        } else {
            // `nextDuration` is set only when the player's `sourceUrl` equals this clip's id;
            // otherwise the ad event gets null.
            val view = tracker.clipStatsByKey[clip.adId] as View?
            val nextDuration =
                if (tracker.storytellerPlayer.sourceUrl == clip.id) tracker.storytellerPlayer.durationSeconds else null
            tracker.adAnalytics.trackClipPlayed(
                adTitle = clip.title,
                adId = clip.adId,
                pageView = view,
                videoDuration = nextDuration,
                hasCTA = clip.hasAnyAction,
                ctaText = clip.primaryAction?.text,
                ctaUrl = clip.primaryAction?.url,
                currentSessionId = tracker.currentClipId,
                assets = clip.trackingPixels,
            )
        }
    }
}
