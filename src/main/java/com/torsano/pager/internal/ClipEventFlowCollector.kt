/*
 * Launches one coroutine in the caller's scope that passes each showShareButton value to the
 * fragment's setShareVisibility until that scope is cancelled.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Collects event flows for clip fragment. */
internal class ClipEventFlowCollector(private val clipFragment: ClipFragment) {
    fun subscribe(scope: CoroutineScope) {
        scope.launch {
            clipFragment.clipShareViewModel.showShareButton.collect(clipFragment::setShareVisibility)
        }
    }
}
