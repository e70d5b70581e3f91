/*
 * Handles player dismissal. A trigger prepares the view holder of the story being closed and
 * records its anchor view as the return target before calling onResult. A reset restores anchor
 * alpha, clears snapshots and notifies the delegate.
 */
package com.torsano.ui.list

import com.torsano.core.DismissEvents.DismissEvent
import java.lang.ref.WeakReference

class StoriesViewEventHandler(val view: StorytellerStoriesView?) : (DismissEvent) -> Unit {

    override fun invoke(event: DismissEvent) {
        when (event) {
            is DismissEvent.DismissTriggered -> {
                val stopViewHolder = view?.findViewHolderForStory(event.stopStoryId)
                stopViewHolder?.prepareForReturn()
                // If the story has no view holder on screen, the return target is still replaced,
                // with a reference to null.
                view?.storytellerDataSource?.returnViewSync?.viewRef = WeakReference(stopViewHolder?.let { view.getTransitionAnchorView(it.itemView) })
                event.onResult()
            }
            is DismissEvent.DismissReset -> {
                view?.setChildrenAnchorViewAlpha()
                view?.clearSnapshotsForCurrentStories()
                view?.delegate?.onPlayerDismissed()
            }
        }
    }
}
