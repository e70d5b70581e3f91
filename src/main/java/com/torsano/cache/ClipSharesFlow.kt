package com.torsano.cache

import com.torsano.clips.ClipShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flow of share updates for a single clip, the share counterpart of [ClipLikesFlow].
 */
internal class ClipSharesFlow(
    private val source: MutableStateFlow<Map<String, ClipShare>>,
    private val clipId: String
) : Flow<ClipShare> {
    override suspend fun collect(collector: FlowCollector<ClipShare>) {
        source.collect { value ->
            // A clip without an entry is reported as 0 shares and empty text.
            collector.emit(value[clipId] ?: ClipShare(clipId, 0, ""))
        }
    }
}
