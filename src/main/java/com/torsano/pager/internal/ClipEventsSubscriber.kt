package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Like counts update on each likeCount emission while scope is active.
 */
internal fun ClipFragment.subscribeLikeCounts(scope: CoroutineScope) {
    clipLikeViewModel.likeCount.onEach(LikeCountUpdater(this)::update)
        .launchIn(scope)
}
