/*
 * Turns a map of story ids to client ads into story ad entries, publishes them to the repository
 * and then resumes a suspended coroutine. Null ads are dropped. Each remaining ad becomes an AdDto
 * that carries the matching story's categories. The resulting entries go into the repository's
 * cached ad list and in front of its current ads state.
 */
package com.torsano.stories

import com.torsano.ads.actions.ShareMethod as ActionType
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo.StoriesAdRequestInfo.StoryInfo
import com.torsano.domain.entities.ads.ClientAd
import com.torsano.remote.ads.AdDto
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import kotlin.coroutines.Continuation

internal class AdEntriesLambda(
    private val repository: AdDtoRepo,
    private val stories: ArrayList<StoryInfo>,
    private val continuation: Continuation<Unit>
) : (Map<String, ClientAd?>) -> Unit {
    override fun invoke(map: Map<String, ClientAd?>) {
        // Dropping nulls here is what keeps the value!! below from throwing.
        val entries = map.filterValues { it != null }
        val newEntries = entries.map { (key, value) ->
            val story = stories.find { info -> info.id == key }
            val ad = value!!
            StoryAdEntry(
                key,
                adDto = AdDto(
                    "internalClientAdId-" + kotlin.random.Random.nextInt(),
                    ad.advertiserName ?: "",
                    ad.type,
                    ad.clientAction?.urlOrStoreId ?: "",
                    ad.clientAction?.text,
                    ad.duration,
                    // Ordinal 0 is an image page, 1 a video page
                    when (ad.type.ordinal) {
                        0 -> ad.image ?: ""
                        1 -> ad.video
                        else -> ""
                    } ?: "",
                    "",
                    ad.trackingPixels.map {
                        TrackingPixel(
                            eventType = it.eventType,
                            url = it.url
                        )
                    },
                    // Ads without a client action fall back to a web action
                    ActionTypeDto.values().firstOrNull { it.name == (ad.clientAction?.type ?: ActionType.WEB).name } ?: ActionTypeDto.NONE,
                    ad.clientAction?.urlOrStoreId ?: "",
                    ad.playcardUrl ?: "",
                    ad.clientAction?.text != null,
                    ad.id,
                    null,
                    story?.categories ?: listOf()
                )
            )
        }

        repository.cachedAds.addAll(newEntries.map { it.adDto })
        // New entries go ahead of existing ones: with [a] already in state and [b, c] arriving,
        // the state becomes [b, c, a].
        repository._adsState.value = newEntries + repository._adsState.value
        continuation.resumeWith(Result.success(Unit))
    }
}
