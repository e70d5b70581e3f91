/*
 * Loads ads for stories and publishes story-to-ad entries through the ads StateFlow. The source
 * depends on settings.adConfig: the service's interstitial ads call or the content event sink.
 * requestAds hands the Retrofit call to AdsCallback, which fills cachedAds, _adsState and
 * adsLoaded. Once adsLoaded is true, every later request returns without a network call.
 * fetchedStoryIds records the stories already asked for in CLIENT mode, so this repo sends each
 * story id at most once.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.core.ContentEventSink
import com.torsano.data.settings.Settings
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.stories.Story
import com.torsano.logging.Logger
import com.torsano.remote.dtos.AdConfigurationDto
import com.torsano.remote.ads.AdDto
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AdDtoRepo(
    private val authorizedApiService: AuthorizedApiService,
    private val loggingService: Logger
) {

    internal companion object

    internal var cachedAds: ArrayList<AdDto> = ArrayList()
    internal var adsLoaded: Boolean = false

    internal val _adsState = MutableStateFlow<List<StoryAdEntry>>(emptyList())
    val ads: StateFlow<List<StoryAdEntry>> = _adsState.asStateFlow()
    internal val fetchedStoryIds = mutableSetOf<String>()

    /**
     * Suspends until AdsCallback resumes the continuation. On an HTTP error or transport failure
     * it resumes with an exception, so the caller sees a throw.
     */
    suspend fun requestAds(stories: List<Story>) = suspendCoroutine<Unit> { cont ->
        if (adsLoaded) {
            cont.resume(Unit)
            return@suspendCoroutine
        }

        authorizedApiService.getInterstitialAds().enqueue(AdsCallback(this, stories, cont));
    }

    suspend fun fetchAds(
        oldStories: List<Story>,
        stories: List<Story>,
        endpoints: List<String>,
        settings: Settings,
        contentEventSink: ContentEventSink
    ) {
        // NO_ADS only clears the cache, and values not listed do nothing.
        when (settings.adConfig) {
            AdConfigurationDto.NO_ADS -> cachedAds.clear()

            AdConfigurationDto.STORYTELLER -> {
                try {
                    // The failure is logged and swallowed here, so fetchAds itself does not throw
                    // in this mode.
                    requestAds(oldStories)
                } catch (t: Exception) {
                    val message = "Failed to get storyteller ads"
                    loggingService.error(message, tag = "Storyteller", error = t)
                }
            }

            AdConfigurationDto.CLIENT -> {
                val requestInfos = stories.map { story ->
                    StorytellerAdRequestInfo.StoriesAdRequestInfo.StoryInfo(
                        story.id,
                        story.pages.map { it.id },
                        story.categories,
                    )
                }

                // For stories a, b and c, where a was fetched earlier, only b and c are requested.
                val unadRequest = requestInfos.filter { !fetchedStoryIds.contains(it.id) }
                // Ids are marked before the request completes, so a story whose request fails is
                // not requested again.
                fetchedStoryIds.addAll(unadRequest.map { it.id })

                suspendCoroutine<Unit> { cont ->
                    if (unadRequest.isNotEmpty()) {
                        // On success AdEntriesLambda turns the returned ads into entries,
                        // publishes them and resumes. On failure the state is left unchanged.
                        contentEventSink.requestClientAds(ArrayList(unadRequest), endpoints, AdEntriesLambda(this@AdDtoRepo, ArrayList(unadRequest), cont), { cont.resume(Unit) })
                    } else {
                        // Nothing new to ask for: the function resumes at once and never calls the
                        // sink.
                        cont.resume(Unit)
                    }
                }

                Unit
            }

            else -> {}
        }
    }
}
