/*
 * Turns ViewPager2 callbacks into story navigation. A change in scroll state updates the view
 * model's scrollState, isDragging and isScrolling. Once the pager settles idle, it either emits a
 * story change request (after a drag) or sets the active story directly. The same callback holds
 * the data source's loadingSignal open while the pager moves. Selecting the first or last page
 * outside clip playback locks user input and emits a BeforeFirst or AfterLast request. Input is
 * enabled again the next time the pager reaches idle.
 */
package com.torsano.ui.pager

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.core.fadeOut
import com.torsano.datasource.StoryNavigator.StoryChangeRequest.AfterLast
import com.torsano.datasource.StoryNavigator.StoryChangeRequest.BeforeFirst
import com.torsano.datasource.StoryNavigator.StoryChangeRequest.ValidStoryChangeRequest
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StoryPlaybackMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

internal class StoryPagerPageCallback(private val activity: StoryPagerActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        activity.playcardView.fadeOut()

        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // This re-enables the input that onPageSelected turns off at the edge pages.
            activity.viewPager.isUserInputEnabled = true
        }

        with(activity.viewModel) {

            val position = activity.viewPager.currentItem

            // The when block runs only on a real change of state, so a repeated report of the same
            // state never re-emits a request or resets the drag flag.
            if (scrollState != state) {
                scrollState = state

                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isScrolling.value = true
                        isDragging = true
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // The flag is captured before it is reset, so the idle branch knows
                        // whether this movement included a DRAGGING state. A move that only
                        // settled takes the else path.
                        val wasDragging = isDragging
                        isDragging = false

                        // The current item indexes storyList. For spacer entries, neither a
                        // request nor an active story change happens.
                        with(storyList.value[position]) {
                            if (!isSpacer) {
                                if (wasDragging) {
                                    storyNavigator.value.storyChangeRequestFlow.tryEmit(ValidStoryChangeRequest(this, OpenedReason.STORY_NAVIGATION, false))
                                } else {
                                    storiesDataModel.activeStory.value = this
                                }
                            }
                        }
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        isScrolling.value = true
                    }
                }
            }

            // This is launched on every callback, including repeated states that skipped the when
            // block.
            viewModelScope.launch {
                enableScrollToActiveStoryJob()
            }
        }


        // This overrides what the when block set: false for IDLE, true for DRAGGING and SETTLING.
        activity.viewModel.isScrolling.value = state != ViewPager2.SCROLL_STATE_IDLE

        // Hold a pending signal while the pager moves and release it once the pager is idle
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            with(activity.storyConfig.dataSource) {
                // compareAndSet creates a fresh deferred only on the first non-idle report of a
                // movement. Later DRAGGING or SETTLING reports keep the same one.
                if (isLoading.compareAndSet(false, true)) {
                    loadingSignal = CompletableDeferred()
                }
            }
        } else {
            with(activity.storyConfig.dataSource) {
                isLoading.set(false)
                // Completing an already completed deferred has no further effect, so repeated idle
                // reports change nothing.
                loadingSignal.complete(Unit)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        with(activity.viewModel) {
            if (position == 0 || isLastPage(position)) {
                // In CLIP mode the edge pages are left alone and user input stays enabled.
                if (activity.playbackMode != StoryPlaybackMode.CLIP) {
                    activity.viewPager.isUserInputEnabled = false
                    if (position == 0) {
                        with(storiesDataModel) {
                            // first() and last() throw NoSuchElementException if pagerStories is
                            // empty.
                            activeStory.value = pagerStories.value.first()
                        }
                        storyNavigator.value.storyChangeRequestFlow.tryEmit(BeforeFirst(OpenedReason.STORY_NAVIGATION, false))
                    }
                    if (isLastPage(position)) {
                        with(storiesDataModel) {
                            activeStory.value = pagerStories.value.last()
                        }
                        storyNavigator.value.storyChangeRequestFlow.tryEmit(AfterLast(OpenedReason.STORY_NAVIGATION, false))
                    }
                }
            }
        }
    }

}
