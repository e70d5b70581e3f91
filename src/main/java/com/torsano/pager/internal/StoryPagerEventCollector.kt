package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * StoryPagerActivity's collector of the navigator's story change requests (StoryChangeRequestCollector),
 * run in the scope the activity starts it in.
 */
internal class StoryPagerEventCollector(private val activity: StoryPagerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StoryChangeRequestCollector(activity).collect(scope)
    }
}
