/*
 * Each collect call starts a fresh collection of the upstream, wrapped so that only true values
 * reach the downstream collector.
 */
package com.torsano.pagecontrols

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the upstream `true` emissions; all `false` emissions are dropped.
 */
internal class FilteredBooleanFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteringCollector(collector))
    }

    /**
     * Upstream values false, true, false, true reach the wrapped collector as true, true.
     */
    private class FilteringCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) collector.emit(value)
        }
    }
}
