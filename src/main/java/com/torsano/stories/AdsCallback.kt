/*
 * Completes AdDtoRepo.requestAds from the Retrofit callback. On a 2xx response it copies the ads,
 * appends them to the repo's cache, pairs them with the stories in order, publishes the pairs and
 * marks the repo loaded. A non-2xx response or a transport failure resumes the continuation with
 * an exception and leaves the repo untouched.
 */
package com.torsano.stories

import com.torsano.domain.entities.stories.Story
import com.torsano.remote.ads.AdDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class AdsCallback(
    private val repo: AdDtoRepo,
    private val stories: List<Story>,
    private val continuation: Continuation<Unit>
) : Callback<List<AdDto>> {
    override fun onResponse(
        call: Call<List<AdDto>?>,
        response: Response<List<AdDto>?>
    ) {
        if (response.isSuccessful) {
            val remoteAds = response.body()
            // Copy each ad before publishing it
            val mappedDtos = remoteAds?.map {
                AdDto(
                    id = it.id,
                    title = it.title,
                    type = it.type,
                    swipeUpUrl = it.swipeUpUrl,
                    swipeUpText = it.swipeUpText,
                    duration = it.duration,
                    url = it.url,
                    profilePictureUrl = it.profilePictureUrl,
                    trackingPixels = it.trackingPixels,
                    actionType = it.actionType,
                    playStoreBundleId = it.playStoreBundleId,
                    playcardUrl = it.playcardUrl,
                    showSwipeUpUi = it.showSwipeUpUi,
                    adId = it.id,
                    adIndex = it.adIndex,
                    categories = it.categories
                )
            }
                ?: emptyList<AdDto>()
            repo.cachedAds.addAll(mappedDtos)

            // zip pairs by position and stops at the shorter list, so three stories with two ads
            // give two entries and the third story gets none.
            val storyAds = stories
                .zip(mappedDtos)
                .map { (story, ad) -> StoryAdEntry(story.id, ad) }

            // The published list is replaced, while cachedAds keeps accumulating across responses.
            repo._adsState.value = storyAds
            repo.adsLoaded = true
            // Resumes only after the state and flag are set, so the caller sees them updated.
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<List<AdDto>?>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
