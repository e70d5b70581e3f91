/*
 * Maps content-load events to the view delegate. A finished fetch reports its success, error and
 * item count, and Idle reports that loading has started.
 */
package com.torsano.ui.list.delegate

import com.torsano.core.ContentEventSink
import com.torsano.ui.list.StorytellerClipsView

internal class ClipEventHandler(

) : ClipBindListener {
    override fun onClipBound(event: ContentEventSink.Event, view: StorytellerClipsView?) {
        // Nothing happens when the view or its delegate is null, or for any other event type.
        when (event) {
            is ContentEventSink.Event.FetchStoriesComplete -> {
                view?.delegate?.onDataLoadComplete(
                    event.success,
                    event.error,
                    event.dataCount
                )
            }
            ContentEventSink.Event.Idle -> {
                view?.delegate?.onDataLoadStarted()
            }
            else -> {}
        }
    }
}
