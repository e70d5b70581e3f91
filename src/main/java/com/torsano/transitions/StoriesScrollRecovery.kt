package com.torsano.transitions

import com.torsano.core.playShrinkAnimation
import com.torsano.ui.list.StorytellerStoriesView
import kotlinx.coroutines.delay

/**
 * Scrolls to [position], waits until its item has been laid out and then animates that item.
 */
suspend fun storiesScrollRecovery(view: StorytellerStoriesView, position: Int) {
    delay(250)
    view.scrollToPosition(position)
    var holder = view.findViewHolderForAdapterPosition(position)
    // Ends only when a holder appears; an item that never lays out loops until the caller's
    // timeout cancels it.
    while (holder == null) {
        // Polls every 50 ms.
        delay(50)
        holder = view.findViewHolderForAdapterPosition(position)
    }
    holder.itemView.playShrinkAnimation()
}
