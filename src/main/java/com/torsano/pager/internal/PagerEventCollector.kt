/*
 * Starts, in the given scope, a collection of the like view model's canPlay flow and hands each
 * value to a LikeButtonVisibilityCoroutine for the fragment.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PagerEventCollector(private val fragment : ClipFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            clipLikeViewModelLazy.value.canPlay.onEach(LikeButtonVisibilityCoroutine(fragment)).launchIn(scope)
        }
    }
}
