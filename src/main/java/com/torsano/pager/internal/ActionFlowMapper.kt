package com.torsano.pager.internal

import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.ActionTypeDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps a [Flow] of [Page] to a [Flow] of [Boolean] on if this page has valid "Action" information */
class ActionFlowMapper(private val upstream: Flow<Page>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ActionAvailabilityCollector(collector))
    }
    private class ActionAvailabilityCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Page> {
        override suspend fun emit(value: Page) {
            // Emits one Boolean per page, and blank counts as missing. STORE needs swipe-up
            // text and a store id. Every other type needs a swipe-up URL and text.
            collector.emit(when (value.actionType) {
                ActionTypeDto.STORE -> value.swipeUpText.isNullOrBlank().not() &&
                    value.playStoreId.isNullOrBlank().not()
                else -> value.swipeUpUrl.isNullOrBlank().not() && value.swipeUpText.isNullOrBlank().not()
            })
        }
    }
}
