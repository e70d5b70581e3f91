/*
 * Passes clips from an upstream flow to a downstream collector and drops any clip equal to
 * Clip.EMPTY; all other clips keep their order.
 */
package com.torsano.ui.list.clips

import com.torsano.clips.Clip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollectionFlow(
    private val upstream: Flow<Clip>
) : Flow<Clip> {
    override suspend fun collect(collector: FlowCollector<Clip>) {
        upstream.collect(FilteredCollectionCollector(collector))
    }
}

internal class FilteredCollectionCollector(
    private val downstream: FlowCollector<Clip>
) : FlowCollector<Clip> {
    override suspend fun emit(value: Clip) {
        // The check uses equals, so any clip equal to Clip.EMPTY is dropped, not only that
        // instance.
        if (value != Clip.EMPTY) {
            downstream.emit(value)
        }
    }
}
