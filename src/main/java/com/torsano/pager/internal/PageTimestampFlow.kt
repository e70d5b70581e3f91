package com.torsano.pager.internal

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each page of the upstream flow to its timestamp. */
internal class PageTimestampFlow(private val upstream: Flow<Page>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts a fresh upstream collection with its own mapping collector.
        upstream.collect(PageTimestampCollector(collector))
    }
}
