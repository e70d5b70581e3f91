/*
 * Handles dismiss events from the story pager. A triggered dismiss prepares the item the player
 * returns to, and a reset restores the list's children and notifies the delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.core.DismissEvents
import com.torsano.ui.list.StorytellerClipsView
import java.lang.ref.WeakReference

internal class PagerEventHandler(
) : StoryBindListener {

    override fun onStoryBound(event: DismissEvents.DismissEvent, view: StorytellerClipsView?) {
        if (event is DismissEvents.DismissEvent.DismissTriggered) {
            val stopViewHolder =
                view?.findViewHolderForStory(event.stopStoryId)
            stopViewHolder?.prepareForReturn()

            val itemView = stopViewHolder?.itemView
            // With no view the safe-call chain stops and nothing is stored. With a view but no
            // holder for the story, viewRef becomes a WeakReference to null.
            view?.returnViewSync?.viewRef = WeakReference(itemView?.let { view.getTransitionAnchorView(it) })
            // The result callback runs even when the view is null or no holder was found.
            event.onResult()
        } else if (event is DismissEvents.DismissEvent.DismissReset) {
            view ?: return
            view.setChildrenAnchorViewAlpha()
            view.clearSnapshotsForCurrentStories()
            view.delegate?.onPlayerDismissed()
        }
    }
}
