package com.torsano.pager.internal

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.FlowCollector

/** Emits the timestamp of every page it receives. */
internal class PageTimestampCollector(private val downstream: FlowCollector<String>) : FlowCollector<Page> {
    override suspend fun emit(value: Page) {
        // Emits one timestamp per page in upstream order, with no filtering.
        downstream.emit(value.timestamp)
    }
}
