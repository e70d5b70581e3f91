package com.torsano.analytics

import android.view.View
import com.torsano.clips.Clip
import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.flow.StateFlow

/**
 * The clip pager's analytics as the clip page view models read them (one per clip data source):
 * the clip on screen, the position of a clip in the collection and the clip events (like, unlike,
 * share, action button) reported through the scope's clip event listener.
 */
internal class ClipAnalytics(
    private val clipTracker: ClipTracker,
    private val clipEventListener: PageEventListener,
    private val clips: StateFlow<List<Clip>>,
    val currentClip: StateFlow<Clip>,
) {
    /** Root views of the ad clips on screen, by the ad's id (registered while their view exists). */
    val imageThumbView = mutableMapOf<String?, View>()

    /** Why the clip pager was opened (set by the list and the pager's page callback). */
    val openedReason: OpenedReason get() = clipTracker.openedReason

    val tracker = Tracker()

    /** The clip's 1-based position in the collection (0 when absent) and its collection. */
    fun clipProperties(clip: Clip) = ClipProperties(clips.value.indexOf(clip) + 1, clip.collectionId)

    data class ClipProperties(val clipIndex: Int, val collectionId: String)

    inner class Tracker {
        fun trackLike(clip: Clip, properties: ClipProperties, openedReason: OpenedReason) =
            clipEventListener.onPageLoaded(clip, properties.clipIndex, properties.collectionId)

        fun trackUnlike(clip: Clip, properties: ClipProperties, openedReason: OpenedReason) =
            clipEventListener.onClipUnliked(clip, properties.clipIndex, properties.collectionId)

        fun trackShare(clip: Clip, properties: ClipProperties, openedReason: OpenedReason) =
            clipEventListener.onPageViewed(clip, properties.clipIndex, properties.collectionId)

        /** [isPrimary]: the primary action button (else the secondary one). */
        fun trackActionButtonTapped(clip: Clip, properties: ClipProperties, isPrimary: Boolean, openedReason: OpenedReason) =
            clipEventListener.onPageVisibilityChanged(clip, properties.clipIndex, isPrimary, properties.collectionId)
    }
}
