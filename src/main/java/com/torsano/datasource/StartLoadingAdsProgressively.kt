/*
 * Prefetches ads around the story being viewed. startLoadingAdsProgressively reloads each time the
 * non-null current index changes, and collectLatest cancels a load still in progress.
 * loadAdsAroundCurrentPosition passes a window of up to three stories to the ad repository.
 */
package com.torsano.datasource

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun AdInserter.startLoadingAdsProgressively() {
    storiesDataModel.currentStoryIndex.filterNotNull().collectLatest { _: Int ->
        loadAdsAroundCurrentPosition()
    }
}

internal suspend fun AdInserter.loadAdsAroundCurrentPosition() {
    coroutineScope {
        // If settings or the current index is null, nothing is fetched.
        val settings = settingService.getSettings() ?: return@coroutineScope
        val storyIndex = storiesDataModel.currentStoryIndex.value ?: return@coroutineScope
        val stories = storiesDataModel.stories.value

        // determine prefetch window around the current story
        val windowStories = if (storyIndex in stories.indices) {
            // With 5 stories, index 0 gives stories 0–1, index 4 gives 3–4 and index 2 gives 1–3;
            // a single story matches index 0 and yields only itself.
            when (storyIndex) {
                0 -> stories.take(2)
                stories.size - 1 -> stories.takeLast(2)
                else -> stories.subList(storyIndex - 1, storyIndex + 2)
            }
        } else {
            emptyList()
        }

        adDtoRepo.fetchAds(
            oldStories = stories,
            stories = windowStories,
            endpoints = adIds,
            settings = settings,
            contentEventSink = storyRepoFlow
        )
    }
}
