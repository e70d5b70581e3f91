/*
 * Callable that receives the playback position of a clip as a fraction, usually 0 to 1. When the
 * player is not fully visible it logs a warning and returns false. Otherwise it returns true. For
 * ad clips at positions up to 1.0, it fires one ad analytics call per threshold (0.25, 0.5, 0.75,
 * 0.99) when the position first crosses it. tracker.playbackProgress holds the last position seen.
 */
package com.torsano.pager.internal

import com.torsano.analytics.ClipTracker
import com.torsano.clips.Clip
import com.torsano.ui.pager.ClipViewModel

internal class ClipPositionHandler(
    private val model: ClipViewModel,
) : (Float) -> Boolean {

    override fun invoke(position: Float): Boolean {
        if (!model.isFullyVisible.value) {
            model.getComponent().warn(
                "position should be updated only if player is fully visible in pager"
            )
            return false
        }
        // Positions above 1.0 skip tracking and leave the stored progress unchanged, but still
        // return true.
        if (position <= 1.0f) {
            val tracker: ClipTracker = model.getClipTracker()
            val collectionId: String = model.collectionId.value
            val clip: Clip = model.clip
            if (clip.isAd) {
                val playbackProgress: Float = tracker.playbackProgress
                val title: String? = clip.title
                val adId: String? = clip.adId
                val text: String? = clip.getPrimaryAction()?.text
                val url: String? = clip.getPrimaryAction()?.url
                val iTrackingPixels = clip.getTrackingPixels()
                // Each threshold checks the stored progress against the new position, so one jump
                // can fire several calls. Example: stored 0.2, position 0.6 fires the 0.25 and 0.5
                // calls but not 0.75.
                if (playbackProgress < 0.25f && position >= 0.25f) {
                    tracker.getAdAnalytics().trackClipUnliked(
                        title, adId, tracker.getStorytellerPlayer().currentPosition(),
                        clip.hasAnyAction, text, url,
                        collectionId, iTrackingPixels
                    )
                }
                if (playbackProgress < 0.5f && position >= 0.5f) {
                    tracker.getAdAnalytics().trackAdPageMid(
                        title, adId, tracker.getStorytellerPlayer().currentPosition(),
                        clip.hasAnyAction, text, url,
                        collectionId, iTrackingPixels
                    )
                }
                if (playbackProgress < 0.75f && position >= 0.75f) {
                    tracker.getAdAnalytics().trackClipLiked(
                        title, adId, tracker.getStorytellerPlayer().currentPosition(),
                        clip.hasAnyAction, text, url,
                        collectionId, iTrackingPixels
                    )
                }
                if (playbackProgress < 0.99f && position >= 0.99f) {
                    tracker.getAdAnalytics().trackClipWatched(
                        title, adId, tracker.getStorytellerPlayer().currentPosition(),
                        clip.hasAnyAction, text, url,
                        collectionId, iTrackingPixels
                    )
                }
                // Storing the position stops a crossed threshold from firing again. Seeking back
                // below it, for example to 0.1, lets it fire again on the next crossing.
                tracker.playbackProgress = position
            }
        }
        return true
    }
}
