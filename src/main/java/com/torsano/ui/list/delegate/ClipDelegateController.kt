/*
 * Connects three event sources to their listeners for one clips view. bind turns each source into
 * a flow that passes every event, with the view, to the matching listener method. It merges the
 * three flows and collects them in one coroutine. The listener methods are supplied by the handler
 * objects passed in, through interface delegation. Each bind replaces the collection started by
 * the previous one.
 */
package com.torsano.ui.list.delegate

import android.util.Log
import com.torsano.core.ContentEventSink
import com.torsano.core.DismissEvents
import com.torsano.core.StoryEvents
import com.torsano.ui.list.StorytellerClipsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class ClipDelegateController(
    private val storyRepoDelegate: ContentEventSink,
    private val interactionRepoDelegate: StoryEvents,
    private val storyPagerActivityDelegate: DismissEvents,
    private val clipPagerEventHandler: StoryBindListener,
    private val clipEventHandling: ClipBindListener,
    private val interactionEventHandler: ClipStateListener,
    private val coroutineScope: CoroutineScope,
) : StoryBindListener by clipPagerEventHandler,
    ClipBindListener by clipEventHandling,
    ClipStateListener by interactionEventHandler {

    /**
     * Starts as an empty Job so that the first bind has something to cancel.
     */
    private var job: Job = Job()

    fun bind(view: StorytellerClipsView?) {

        val storyRepoEventFlow =
            storyRepoDelegate.events
                .onEach {
                    onClipBound(it, view)
                }.onEach {

                    Log.d("ClipDelegateController", "storyRepoEventFlow: $it")
                }

        val interactionRepoEventFlow =
            interactionRepoDelegate.getEvents().onEach {
                onStateChanged(it)
            }


        val storyPagerEventFlow =
            storyPagerActivityDelegate.events.onEach {
                onStoryBound(it, view)
            }

        // Prefer the view's lifecycle scope, fall back to the shared scope
        val scope =
            view?.let { it ->
                it.lifecycleScope
            } ?: coroutineScope

        val mergedFlow =
            merge(
                storyRepoEventFlow,
                interactionRepoEventFlow,
                storyPagerEventFlow
            )
        // The new collection is launched before the old one is cancelled, so both can briefly
        // receive events. After this step only the latest bind's job is kept.
        val newJob = mergedFlow.launchIn(scope)
        this.job.cancel()
        job = newJob
    }
}
