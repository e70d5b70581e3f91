/*
 * Turns ads handed over by an app-side delegate into the SDK's Ad model for clips. fetchClipsAds
 * suspends until the delegate reports back through one of two callbacks, then resumes with the
 * mapped list. A failure or a missing delegate yields an empty list rather than an exception, and
 * only the failure is logged. Tracking pixels are passed through the remote TrackingPixel type and
 * matched to TrackingPixelEventType by serialized value.
 */
package com.torsano.ads

import com.torsano.ads.actions.ShareMethod
import com.torsano.ads.model.Ad
import com.torsano.ads.model.TrackingPixel2
import com.torsano.ads.model.TrackingPixelEventType
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.logging.Logger
import com.torsano.remote.ads.TrackingPixel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ClientAdsFetcher(
    private val delegateProvider: StorytellerDelegateProvider,
    private val loggingService: Logger
) : ClipsAdsSource {
    /**
     * Builds one Ad per map entry whose value is non-null, with the entry key as relatedId. Both
     * swipeUpUrl and playStoreBundleId come from the client action's urlOrStoreId, and
     * showSwipeUpUi is true only when that action has text. So an ad without a client action gets
     * empty strings, no swipe-up UI and ShareMethod.WEB.
     */
    override suspend fun fetchClipsAds(info: StorytellerAdRequestInfo.ClipsAdRequestInfo): List<Ad> {
        // The continuation must be resumed exactly once, so the delegate has to call either
        // onLoaded or onError a single time. A second resume throws IllegalStateException, and no
        // call at all leaves this coroutine suspended, since suspendCoroutine does not react to
        // cancellation.
        return suspendCoroutine { cont ->
            delegateProvider.get()?.let { delegate ->
                delegate.getAdsForList(
                    info,
                    onLoaded = { fetchedAds ->
                        val ads = fetchedAds.mapNotNull { ad ->
                            ad.value?.let { fetchedAd ->
                                Ad(
                                    id = fetchedAd.id,
                                    relatedId = ad.key,
                                    title = fetchedAd.advertiserName ?: "",
                                    // Missing or unknown page types fall back to URL
                                    // Ordinal 0 is an image page, 1 a video page
                                    type = fetchedAd.type.ordinal,
                                    swipeUpUrl = fetchedAd.clientAction?.urlOrStoreId
                                        ?: "",
                                    swipeUpText = fetchedAd.clientAction?.text,
                                    duration = fetchedAd.duration,
                                    url = fetchedAd.url,
                                    profilePictureUrl = "",
                                    trackingPixels = fetchedAd.trackingPixels.map {
                                        // The pixel id used below is read from this TrackingPixel,
                                        // not from the delegate's pixel.
                                        val pixel = TrackingPixel(eventType = it.eventType, url = it.url)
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
                                    actionType = fetchedAd.clientAction?.type ?: ShareMethod.WEB,
                                    playStoreBundleId = fetchedAd.clientAction?.urlOrStoreId ?: "",
                                    playcardUrl = fetchedAd.playcardUrl ?: "",
                                    showSwipeUpUi = fetchedAd.clientAction?.text != null,
                                    adIndex = null,
                                    categories = listOf()
                                )
                            }
                        }
                        cont.resume(ads)
                    },
                    onError = {
                        loggingService.error(
                            "Error fetching client ads",
                            TAG,
                            FetchFailedException
                        )
                        cont.resume(emptyList())
                    }
                )
            } ?: cont.resume(emptyList())
        }
    }

    /**
     * A single shared instance that is only handed to the logger, never thrown here.
     */
    object FetchFailedException : RuntimeException("Error fetching client ads")

    companion object {
        private const val TAG = "Storyteller"
    }
}
