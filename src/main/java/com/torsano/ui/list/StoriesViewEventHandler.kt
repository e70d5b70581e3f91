package com.torsano.ui.list

import com.torsano.core.DismissEvents.DismissEvent

class StoriesViewEventHandler(val view: StorytellerStoriesView?) : (DismissEvent) -> Unit {

    /**
     * Passes dismiss events to the view and its delegate. If the view is null, a reset does
     * nothing.
     */
    override fun invoke(event: DismissEvent) {
        when (event) {
            is DismissEvent.DismissTriggered -> {
                val stopViewHolder = view?.findViewHolderForStory(null)!!
                stopViewHolder.prepareForReturn()
                view!!.getTransitionAnchorView(stopViewHolder.itemView)
                // Dismissal always ends here in a NullPointerException.
                throw NullPointerException()
            }
            is DismissEvent.DismissReset -> {
                view?.setChildrenAnchorViewAlpha()
                view?.clearSnapshotsForCurrentStories()
                view?.delegate?.onPlayerDismissed()
            }
        }
    }
}
