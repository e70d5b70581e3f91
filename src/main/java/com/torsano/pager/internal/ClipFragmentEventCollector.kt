/*
 * Starts collecting the fragment's clip view model events in the given scope, handing each to a
 * SpinnerVisibilityUpdater for this fragment.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects the events of the fragment's clip view model.
 */
internal class ClipFragmentEventCollector(
    private val fragment: ClipFragment,
) {
    /**
     * Collection lasts until the scope is cancelled; the Job is discarded.
     */
    fun collect(scope: CoroutineScope) {
        com.google.firebase.a.b(fragment.clipViewModel.events)
            .onEach(SpinnerVisibilityUpdater(fragment, null))
            .launchIn(scope)
    }
}
