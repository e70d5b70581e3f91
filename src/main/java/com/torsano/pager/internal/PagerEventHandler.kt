/*
 * Acts only on StoryChanged events and ignores all others. It marks the view model as finishing,
 * records the closed reason and logs. It then finishes the activity, unless the event is autoplay
 * outside single-story mode with no pending restore. In that case it saves the current story and
 * loads content from the event's uri.
 */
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
        if (it is StoryEvent.StoryChanged) {
            activity.viewModel.pagerFinishing.value = true
            activity.viewModel.finishRequested = true
            activity.closedReason = it.closedReason
            activity.loggingService.info(
                "${activity::class.java.simpleName}: pagerEventObserver FinishPager, storyIndex = ${it.position}, storyId = ${it.storyId}",
                "Storyteller"
            )
            if (activity.playbackMode != StoryPlaybackMode.SINGLE_STORY &&
                !activity.storyConfig.hasPendingRestore) {
                if (it.isAutoplay) {
                    val activeStoryHolder = activity.storyConfig.activeStoryHolder
                    val story = activity.viewModel.currentStory()
                    // Ads are never kept as the active story; null is stored instead.
                    activeStoryHolder.savedActiveStory = if (story.isAd) null else story
                    val uri = it.uri
                    val onLoaded = PlaycardRevealAction(activity)
                    // Loading runs in a new lifecycle coroutine, so handle returns first. The
                    // playcard reveal runs only after loadStoryFromUri completes.
                    activity.lifecycleScope.launch {
                        activity.loadStoryFromUri(uri)
                        onLoaded()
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
