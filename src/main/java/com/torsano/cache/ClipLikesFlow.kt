package com.torsano.cache

import com.torsano.clips.ClipLike
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flow of like updates for a single clip.
 *
 * @property source The original [MutableStateFlow] emitting a map of clip IDs to their corresponding likes.
 * @property clipId The ID of the clip to filter likes for.
 */
internal class ClipLikesFlow(
    private val source: MutableStateFlow<Map<String, ClipLike>>,
    private val clipId: String
) :
    Flow<ClipLike> {
    /**
     * Collects likes for the specified [clipId].
     *
     * This method listens to the [source] flow and emits only the like
     * for the [clipId] to the [collector]. If the [clipId] is not present,
     * a [ClipLike] with no likes for that [clipId] is emitted instead.
     *
     * @param collector The [FlowCollector] used to receive the likes.
     */
    override suspend fun collect(collector: FlowCollector<ClipLike>) {
        // Collecting a StateFlow never completes. Any change to the map re-emits this clip's like,
        // even if only another clip changed.
        source.collect(ClipLikeCollector(collector, clipId))
    }

    private class ClipLikeCollector(
        private val collector: FlowCollector<ClipLike>,
        private val clipId: String,
    ) : FlowCollector<Map<String, ClipLike>> {
        override suspend fun emit(value: Map<String, ClipLike>) {
            // A clip without an entry is reported as 0 likes, empty text and not liked.
            collector.emit(
                value[clipId] ?: ClipLike(
                    clipId, 0, "", false
                )
            )
        }
    }
}
