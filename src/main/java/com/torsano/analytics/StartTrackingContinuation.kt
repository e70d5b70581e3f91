package com.torsano.analytics

import com.torsano.datasource.StoryNavigator

// Publishes each page change request to the tracker's page flow, if that flow exists.
internal class StartTrackingContinuation(private val tracker: StoryViewTracker) {
    var event: StoryNavigator.PageChangeRequest? = null
    /**
     * Set event first. Without pageFlow nothing is evaluated; with it, a null event throws.
     */
    fun publishPageOpen() {
        tracker.pageFlow?.value = PageOpenState(
            tracker.currentStory,
            event!!.page,
            event!!.openedReason
        )
    }

}
