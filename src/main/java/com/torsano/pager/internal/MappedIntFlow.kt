package com.torsano.pager.internal

import com.torsano.clips.ClipLike
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold Flow: each collect starts a fresh collection of source, emitting only every ClipLike's
 * likeCount, in order.
 */
internal class MappedIntFlow(private val source: Flow<ClipLike>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(LikeCountCollector(collector))
    }

    /**
     * Forwards the like count of every upstream value to the downstream collector.
     */
    internal class LikeCountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<ClipLike> {
        override suspend fun emit(value: ClipLike) {
            downstream.emit(value.likeCount)
        }
    }
}

/** The like counts of a clip's like state. */
internal fun Flow<ClipLike>.mappedInt(): Flow<Int> = MappedIntFlow(this)
