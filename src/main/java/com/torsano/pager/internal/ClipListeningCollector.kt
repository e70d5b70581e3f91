package com.torsano.pager.internal

import android.view.View
import com.torsano.clips.Clip
import com.torsano.ui.pager.ClipViewModel

/**
 * Counts a view of the model's clip and reports the current clip,
 * together with its ad details when it is an ad.
 */
class ClipListeningCollector(
    private val model: ClipViewModel,
) {
    fun run() {
        val stats = model.tracking().statsFor(model.clip.id)
        // Both counters grow on every run, so calling it twice for one view counts it twice.
        stats.viewCount++
        val currentTracker = stats.tracker
        // The index moves before the current clip is read below.
        currentTracker.currentIndex++
        // Log current clip view stats
        val currentClip = currentTracker.currentClipFlow().value as Clip
        currentTracker.analytics.onClipViewed(
            currentClip,
            currentTracker.clipIndex(currentClip),
            currentTracker.currentClipId,
        )
        if (currentClip.isAd) {
            val player = currentTracker.storytellerPlayer
            currentTracker.adAnalytics.trackClipPlayed(
                currentClip.title,
                currentClip.adId,
                currentTracker.clipStatsByKey[currentClip.adId] as View?,
                if (player.sourceUrl == currentClip.id) {
                    player.durationSeconds
                } else null,
                currentClip.hasAnyAction,
                currentClip.primaryAction?.text,
                currentClip.primaryAction?.url,
                currentTracker.currentClipId,
                currentClip.trackingPixels,
            )
        }
    }
}
