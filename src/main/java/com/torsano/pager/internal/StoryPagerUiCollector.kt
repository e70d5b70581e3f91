package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The pager activity's UI reaction to the story fragments' drag gestures: each scroll event goes
 * to the drag-to-dismiss handler until the scope is cancelled.
 */
internal class StoryPagerUiCollector(
    private val activity: StoryPagerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dragCollector = DragGestureCollector(activity)
        activity.viewModel.eventsFlow.collect { dragCollector(it) }
    }
}
