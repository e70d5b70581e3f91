/*
 * Declares a sink that turns ad requests and story-fetch results into Event values pushed onto one
 * shared flow, which collectors read to react.
 */
package com.torsano.core

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo.StoriesAdRequestInfo.StoryInfo
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.ads.ClientAd
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface ContentEventSink {

    val events: MutableSharedFlow<Event>

    /**
     * Idle marks a reset; GetClientAds carries callbacks for answering with ads keyed by string or
     * for signalling an error.
     */
    sealed interface Event {
        object Idle: Event
        data class GetClientAds(
            val requestStories: List<StoryInfo>,
            val requestCategories: List<String>,
            val onComplete: (clientAds: Map<String, ClientAd>) -> Unit,
            val onError: () -> Unit
        ) : Event
        data class FetchStoriesComplete(
            val success: Boolean,
            val error: Error?,
            val dataCount: Int
        ): Event
    }

    fun reset()

    fun requestClientAds(
        requestStories: ArrayList<StoryInfo>,
        requestCategories: List<String>,
        onComplete: (clientAds: Map<String, ClientAd>) -> Unit,
        onError: () -> Unit
    )

    /**
     * Takes only a ContentNotFoundError, though the emitted event accepts any Error.
     */
    fun onFetchStoriesComplete(
        success: Boolean,
        error: Error.ContentNotFoundError?,
        dataCount: Int
    )
}
