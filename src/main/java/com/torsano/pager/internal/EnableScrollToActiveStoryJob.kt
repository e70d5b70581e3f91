/*
 * When invoked, sets the pager state's scroll-to-active-story flag on the view model to true.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerViewModel

internal class EnableScrollToActiveStoryJob(
    private val viewModel: StoryPagerViewModel
) {
    suspend operator fun invoke() {
        viewModel.pagerState.isScrollToActiveStoryEnabled.value = true
    }
}
