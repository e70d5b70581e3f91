/*
 * Collects the fragment's like state in the given scope, passing each state to a new
 * ClipLikeIconCollector for that fragment.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ClipSubscribeFlowCoroutine(val fragment: ClipFragment) {
  operator fun invoke(scope: CoroutineScope) {
    fragment.clipLikeViewModel.isLiked
      .onEach { state ->
        ClipLikeIconCollector(fragment).invoke(state)
      }.launchIn(scope)
  }
}
