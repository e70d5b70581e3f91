/*
 * Adapts a flow of ClipFeed values into a flow of successful results. Collecting the outer flow
 * collects the upstream through a collector that wraps each feed as it arrives.
 */
package com.torsano.ui.list.clips

import com.torsano.clips.ClipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectionMapFlow(
    private val upstream: Flow<ClipFeed>
) : Flow<ClipResult.Success<ClipFeed>> {
    override suspend fun collect(collector: FlowCollector<ClipResult.Success<ClipFeed>>) {
        upstream.collect(CollectionMapCollector(collector))
    }
}

internal class CollectionMapCollector(
    private val downstream: FlowCollector<ClipResult.Success<ClipFeed>>
) : FlowCollector<ClipFeed> {
    override suspend fun emit(value: ClipFeed) {
        // Nothing is filtered or buffered, so each upstream feed yields exactly one Success, in
        // the same order.
        downstream.emit(ClipResult.Success(value))
    }
}
