package com.torsano.ads

import com.torsano.ads.actions.ShareMethod
import com.torsano.ads.model.Ad
import com.torsano.ads.model.TrackingPixel2
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.logging.Logger
import com.torsano.remote.ads.TrackingPixel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * ClipsAdsSource backed by the delegate from delegateProvider.
 */
internal class ClientAdsFetcher(
    private val delegateProvider: StorytellerDelegateProvider,
    private val loggingService: Logger
) : ClipsAdsSource {
    /**
     * Entries with a null ad are skipped, and each map key is kept as indexInList, so positions
     * may have gaps.
     */
    override suspend fun fetchClipsAds(info: StorytellerAdRequestInfo.ClipsAdRequestInfo): List<Ad> {
        // Suspends until the delegate calls onFetch or onFail. Exactly one of them must fire, and
        // only once, because resuming a continuation twice throws. A failure is logged and returns
        // an empty list instead of an exception.
        return suspendCoroutine { cont ->
            delegateProvider.get()?.let { delegate ->
                delegate.getAdsForList(
                    info,
                    onFetch = { fetchedAds ->
                        val ads = fetchedAds.mapNotNull { ad ->
                            ad.value?.let { fetchedAd ->
                                Ad(
                                    id = fetchedAd.id,
                                    indexInList = ad.key,
                                    advertiserName = fetchedAd.advertiserName ?: "",
                                    // Missing or unknown page types fall back to URL
                                    type = fetchedAd.type?.let { pageType ->
                                        StickerType.values().firstOrNull { it.serializedValue == pageType.label }
                                    } ?: StickerType.URL,
                                    actionButtonUrlOrStoreId = fetchedAd.clientAction?.urlOrStoreId
                                        ?: "",
                                    ctaText = fetchedAd.clientAction?.text,
                                    duration = fetchedAd.duration,
                                    mediaUrl = fetchedAd.url,
                                    mediaId = "",
                                    trackingPixels = fetchedAd.trackingPixels.map {
                                        // Wrapping in TrackingPixel supplies the id and the
                                        // serialized event type used to match
                                        // TrackingPixelEventType.
                                        val pixel = TrackingPixel(it.eventType, it.url)
                                        val eventTypeValue = pixel.eventType.serializedValue
                                        TrackingPixel2(
                                            pixel.id,
                                            // Unknown event types fall back to the first event type
                                            TrackingPixelEventType.values()
                                                .firstOrNull { eventType -> eventType.serializedValue == eventTypeValue }
                                                ?: TrackingPixelEventType.values().first(),
                                            pixel.url
                                        )
                                    },
                                    clickAction = fetchedAd.clientAction?.type ?: ShareMethod.WEB,
                                    sharePlaycardUrl = fetchedAd.clientAction?.urlOrStoreId ?: "",
                                    posterUrl = fetchedAd.playcardUrl ?: "",
                                    playcardUrl = fetchedAd.clientAction?.text != null
                                )
                            }
                        }
                        cont.resume(ads)
                    },
                    onFail = {
                        loggingService.error(
                            "Error fetching client ads",
                            TAG,
                            FetchFailedException
                        )
                        cont.resume(emptyList())
                    }
                )
            }
        }
    }

    /**
     * One shared instance is passed to the logger on every fetch failure.
     */
    object FetchFailedException : RuntimeException("Error fetching client ads")

    companion object {
        private const val TAG = "Storyteller"
    }
}
