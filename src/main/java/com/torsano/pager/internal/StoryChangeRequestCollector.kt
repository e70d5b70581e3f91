/*
 * Listens to the story navigator's change requests while the scope lives, moves the view pager to
 * the requested story's position among the adapter pages, and closes the pager when a request goes
 * past either end.
 */
package com.torsano.pager.internal

import com.torsano.datasource.StoryNavigator.StoryChangeRequest
import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects navigation requests of the story pager and moves the pager to the requested story.
 */
internal class StoryChangeRequestCollector(
    private val activity: StoryPagerActivity,
) {
    fun collect(scope: CoroutineScope) {
        activity.viewModel.storyNavigator.value.storyChangeRequests
            .onEach { request ->
                val newPosition = when (request) {
                    is StoryChangeRequest.ValidStoryChangeRequest -> {
                        // A non-smooth jump updates the selected story before the pager moves.
                        if (!request.smooth) {
                            activity.viewModel.pagerState.selectedStory.value = request.story
                        }
                        val storyPagerAdapter = activity.pagerAdapter as? StoryPagerAdapter
                        // Throws if the adapter is missing or not a StoryPagerAdapter, which ends
                        // the collection.
                        val data = storyPagerAdapter?.pages
                            ?: throw IllegalStateException("storyPagerAdapter.data is null")
                        // If the story is not among the pages, indexOf gives -1.
                        data.indexOf(request.story)
                    }
                    else -> null
                }
                if (newPosition != null) {
                    activity.viewPager.setCurrentItem(newPosition, request.smooth)
                }
                val model = activity.viewModel
                activity.viewPager
                // A request past the last or before the first story closes the pager (animated).
                if (request is StoryChangeRequest.AfterLast || request is StoryChangeRequest.BeforeFirst) {
                    model.close(true, null)
                }
            }
            .launchIn(scope)
    }
}
