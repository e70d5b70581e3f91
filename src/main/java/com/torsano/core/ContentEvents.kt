/*
 * Implements the event sink with a non-replaying shared flow; each method wraps its arguments in
 * an Event and emits it without suspending.
 */
package com.torsano.core

import com.torsano.core.ContentEventSink.Event
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo.StoriesAdRequestInfo.StoryInfo
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.ads.ClientAd
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ContentEvents: ContentEventSink {

    companion object {
        const val BUFFER = 16
    }

    /**
     * With no replay, only current collectors see an event; up to 16 are buffered for slow
     * collectors, and the oldest is dropped when the buffer is full, so tryEmit never fails.
     */
    override val events = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = BUFFER,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun reset() {
        // Reset only emits Idle; the flow keeps no replay cache to clear.
        events.tryEmit(Event.Idle)
    }

    override fun requestClientAds(
        requestStories: ArrayList<StoryInfo>,
        requestCategories: List<String>,
        onComplete: (clientAds: Map<String, ClientAd>) -> Unit,
        onError: () -> Unit
    ) {
        events.tryEmit(
            Event.GetClientAds(
                requestStories = requestStories,
                requestCategories = requestCategories,
                onComplete = onComplete,
                onError = onError
            )
        )
    }

    override fun onFetchStoriesComplete(
        success: Boolean,
        error: Error.ContentNotFoundError?,
        dataCount: Int
    ) {
        events.tryEmit(
            Event.FetchStoriesComplete(
                success = success,
                error = error,
                dataCount = dataCount
            )
        )
    }
}
