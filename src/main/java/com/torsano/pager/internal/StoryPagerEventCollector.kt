package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each currentStory emission goes to CurrentStoryHandler until scope is cancelled.
 */
internal fun StoryPagerActivity.collectCurrentStory(scope: CoroutineScope) {
    viewModel.currentStory.onEach(CurrentStoryHandler(this))
        .launchIn(scope)
}
