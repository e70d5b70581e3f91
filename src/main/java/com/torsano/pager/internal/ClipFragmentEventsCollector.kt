/*
 * Starts a collection of the clip view model's events in the given scope and passes each event to
 * a ClipEventCollector for the fragment; launchIn returns at once, and collection lasts as long as
 * the scope.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ClipFragmentEventsCollector(private val fragment : ClipFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment.clipViewModel) {
            events.onEach(ClipEventCollector(fragment)).launchIn(scope = scope)
        }
    }
}
