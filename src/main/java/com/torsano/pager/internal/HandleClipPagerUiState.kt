/*
 * Each false value from refreshNeeded posts handling of the result's current page onto the view
 * pager's queue, while the call suspends to collect.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.ClipPagerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

private suspend fun ClipPagerActivity.handleClipPagerUiState(result: LoadResult) {
    clipPagerViewModel.refreshNeeded
        .filter { !it }
        .collectLatest { _ ->
            viewPager.post {
                handleClips(result.currentPage)
            }
        }
}
