package com.torsano.pager.internal

import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.StoryPagerActivity

/**
 * Hands the stories to the adapter, moves the pager to the current story
 * (or -1 when it is not in the list) and registers the page change callback.
 */
internal class PagerDataCollector(private val activity: StoryPagerActivity) {
    suspend fun collect(stories: List<Story>) {
        // Skipped when there is no adapter yet.
        activity.pagerAdapter?.accept(stories)
        val index = activity.run {
            val viewModel = viewModel
            // Searches the state's current value rather than the collected list, and gives -1 when
            // the current story is absent.
            viewModel.storiesState.value.indexOfFirst { it == viewModel.currentStory() }
        }
        activity.viewPager.setCurrentItem(index, false)
        activity.viewPager.unregisterOnPageChangeCallback(activity.pageChangeListener)
        activity.viewPager.registerOnPageChangeCallback(activity.pageChangeListener)
    }
}
