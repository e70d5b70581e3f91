/*
 * Launches one coroutine in the given scope that sends every shareCount value to a single
 * ShareCountCollector bound to the fragment, until the scope is cancelled.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Subscribes to share event flows for the clip fragment. */
internal class ClipEventFlowSubscriber(private val clipFragment: ClipFragment) {
    fun subscribe(scope: CoroutineScope) {
        scope.launch {
            clipFragment.clipShareViewModel.shareCount.collect(ShareCountCollector(clipFragment))
        }
    }
}
