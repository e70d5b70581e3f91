package com.torsano.pager.internal

import androidx.lifecycle.lifecycleScope
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.launch

/**
 * Reacts to a request to finish the pager: either reopens content from the event's uri
 * or closes the activity.
 */
internal class PagerEventHandler(private val activity: StoryPagerActivity) {
    suspend fun handle(it: StoryEvent) {
        // Only StoryChanged events act. All other events are ignored.
        if (it is StoryEvent.StoryChanged) {
            // These flags and the closed reason are set before any finish or reload.
            activity.getViewModel().pagerFinishing.value = true
            activity.getViewModel().finishRequested = true
            activity.closedReason = it.closedReason
            activity.getLoggingService().log(
                "${activity::class.java.simpleName}: pagerEventObserver FinishPager, storyIndex = ${it.position}, storyId = ${it.storyId}",
                "Storyteller"
            )
            // A reload needs a list playback mode and no pending restore. Otherwise the activity
            // finishes.
            if (activity.getPlaybackMode() != StoryPlaybackMode.SINGLE_STORY &&
                !activity.getStoryConfig().hasPendingRestore) {
                if (it.isAutoplay) {
                    val activeStoryHolder = activity.getStoryConfig().activeStoryHolder
                    val story = activity.getViewModel().currentStory()
                    // Ads are never saved as the active story.
                    activeStoryHolder.savedActiveStory = if (story.isAd()) null else story
                    val uri = it.uri
                    val onLoaded = PlaycardRevealAction(activity)
                    // The load runs in the lifecycle scope and stops if the activity is destroyed.
                    activity.lifecycleScope.launch {
                        activity.loadStoryFromUri(uri, onLoaded)
                    }
                } else {
                    activity.finish()
                }
            } else {
                activity.finish()
            }
        }
    }
}
