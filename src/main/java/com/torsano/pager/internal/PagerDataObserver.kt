package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.flow.collect

/** Keeps the pager in sync with the story list of the view model. */
internal class PagerDataObserver(private val activity: StoryPagerActivity) {
    suspend fun observe() {
        // Each emitted list gets a new collector, so no state carries over between emissions.
        activity.viewModel.storiesState.collect { stories ->
            PagerDataCollector(activity).collect(stories)
        }
    }
}
