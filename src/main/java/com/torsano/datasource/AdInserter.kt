/*
 * Places ad stories into the pager's story list and keeps the per-story cache in step. The class
 * shares a coroutine scope, an isLoading flag and a loadingSignal with AdLoadingCoroutine, which
 * waits on them before calling insertAds. insertAds then rebuilds the list: it keeps only non-ad
 * stories and puts each one's matching ad right after it.
 */
package com.torsano.datasource

import com.torsano.core.ContentEventSink
import com.torsano.domain.entities.stories.Story
import com.torsano.settings.SettingsRepository
import com.torsano.stories.AdDtoRepo
import com.torsano.stories.StoryAdEntry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

internal class AdInserter(
    val adDtoRepo: AdDtoRepo,
    val storiesDataModel: StoriesDataModel,
    val settingService: SettingsRepository,
    val storyRepoFlow: ContentEventSink,
    parentContext: CoroutineContext,
    main: MainCoroutineDispatcher,
) {
    val mainDispatcher: CoroutineDispatcher = main
    val storyMerger = java.util.concurrent.atomic.AtomicReference<Any?>(null)
    /**
     * This is a child of the parent's Job, so cancelling the parent cancels this scope, but a
     * failing child does not cancel its siblings.
     */
    val parentJob = SupervisorJob(parentContext[Job])
    val scope = CoroutineScope(parentContext + parentJob)
    val isLoading: AtomicBoolean = AtomicBoolean(false)
    /**
     * It starts completed, so nothing waiting on it blocks until a new signal is assigned.
     */
    var loadingSignal = CompletableDeferred<Unit>().apply { complete(Unit) }
    var adIds: List<String> = emptyList()

    fun insertAds(ads: List<StoryAdEntry>) {
        val value = storiesDataModel.pagerStories.value
        // Every entry must carry an adDto, or this throws.
        val adStories = ads.map { Story(it.adDto!!) }
        val adStoryIds = adStories.map { it.id }
        // These are ads already in the list that are not supplied again. Only their cached data is
        // dropped later.
        val oldAdStories = value.filterTo(ArrayList<Story>()) { it.isAd && !adStoryIds.contains(it.id) }
        storiesDataModel.addStoriesData(adStories)
        val updated = buildList {
            value.filter { !it.isAd }.forEach {
                // Only the first ad whose storyId matches is placed. For example, [A, oldAd, B]
                // with one ad for B becomes [A, B, ad].
                val adStory = ads.find { ad ->
                    ad.storyId == it.id
                }?.adDto?.let { adDto ->
                    Story(adDto)
                }
                add(it)
                if (adStory != null) add(adStory)
            }
        }
        storiesDataModel.pagerStories.value = updated.toList()
        // Drop cached data of ad stories that are no longer placed
        oldAdStories.forEach { ad ->
            storiesDataModel.storiesDataByStoryId =
                storiesDataModel.storiesDataByStoryId.filterKeys { it != ad.id }
        }
    }
}
