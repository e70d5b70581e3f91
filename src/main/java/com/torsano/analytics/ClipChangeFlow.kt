/*
 * Wraps a stream of previous and next clip pairs and turns each pair into a ClipChange. The
 * positions in each ClipChange are looked up in the ClipTracker when the pair is emitted.
 */
package com.torsano.analytics

import com.torsano.clips.Clip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClipChangeFlow(
    private val source: Flow<Pair<Clip?, Clip>>,
    private val tracker: ClipTracker,
) : Flow<ClipChange?> {
    override suspend fun collect(collector: FlowCollector<ClipChange?>) {
        // Each collection wraps the downstream collector in a new ClipChangeCollector, so the flow
        // stays cold and collects its source again for every collector.
        source.collect(ClipChangeCollector(collector, tracker))
    }

    private class ClipChangeCollector(
        private val collector: FlowCollector<ClipChange?>,
        private val tracker: ClipTracker,
    ) : FlowCollector<Pair<Clip?, Clip>> {
        // Emits null while there is no previous clip
        override suspend fun emit(value: Pair<Clip?, Clip>) {
            val previousClip = value.first
            val nextClip = value.second
            collector.emit(
                if (previousClip == null) {
                    null
                } else {
                    // Both indexes read tracker.clips, which must be assigned before the first
                    // non-null pair arrives, or the lateinit access throws.
                    ClipChange(
                        prev = previousClip,
                        new = nextClip,
                        prevIdx = tracker.clipIndex(previousClip),
                        newIdx = tracker.clipIndex(nextClip),
                    )
                }
            )
        }
    }
}
