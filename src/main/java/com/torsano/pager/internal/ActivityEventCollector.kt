/*
 * When invoked with a coroutine scope, creates one PagerEventHandler for the activity and passes
 * each value of the view model's storyRepository flow to it, collecting in that scope until the
 * scope is cancelled.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ActivityEventCollector(
    private val activity: StoryPagerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val handler = PagerEventHandler(activity)
        // launchIn starts the collection as its own coroutine and returns at once, so invoke does
        // not suspend while events keep arriving.
        activity.viewModel.storyRepository.onEach(handler::handle).launchIn(scope)
    }
}
