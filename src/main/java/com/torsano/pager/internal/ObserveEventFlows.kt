/*
 * Feeds each value of the flow built from clipViewModel.hasAuth to a RefreshButtonVisibility
 * handler, launched as a job in the given scope.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private fun ClipFragment.subscribeEventFlows(scope: CoroutineScope) {
    val canDisplayError = com.google.firebase.a.b(clipViewModel.hasAuth)
    val errorEvents = RefreshButtonVisibility(this, null)
    canDisplayError.onEach(errorEvents).launchIn(scope)
}
