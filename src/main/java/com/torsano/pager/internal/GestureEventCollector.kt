/*
 * Turns a story page's gesture events into navigation and playback-state changes. A tap near the
 * left edge steps back a page, then a story, and otherwise emits a BeforeFirst request; any other
 * tap goes to the next item. Long press and release set resumedState to true and false, and scroll
 * events are forwarded to the pager's eventsFlow. GestureEventCollector passes null for
 * non-GestureEvent input, which falls to the else branch.
 */
package com.torsano.pager.internal

import com.torsano.datasource.StoryNavigator
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.pager.StoryPagerViewModel

internal fun StoryFragment.handleGestureEvent(it: GestureEvent?) =
    when (it) {
        is GestureEvent.TapEvent -> if (it.nearLeftEdge) {
            val navigator = storyViewModel.storyRepository
            val openedReason = OpenedReason.STORY_TAP
            navigator.pendingChangeRequests.forEach { listener -> listener.release() }
            val pageIndex = navigator.currentStory.pages.indexOf(navigator.pageData.activePage.value)
            // Step back a page inside the current story, otherwise step back a story
            val hasPreviousPage = pageIndex in 1..navigator.currentStory.pages.lastIndex
            if (hasPreviousPage) {
                navigator.goToPage(pageIndex - 1, openedReason)
            } else {
                val storyIndex = navigator.stories.indexOf(navigator.currentStory)
                if (storyIndex > 0) {
                    navigator.goToStory(storyIndex - 1, openedReason)
                } else {
                    // On the first page of the first story, a BeforeFirst request is emitted instead
                    // of moving.
                    navigator.storyChangeRequestFlow.tryEmit(StoryNavigator.StoryChangeRequest.BeforeFirst(openedReason, true))
                }
            }
        } else {
            storyViewModel.storyRepository.goToNext(
                OpenedReason.STORY_TAP
            )
        }

        GestureEvent.LongPressEvent -> {
            storyViewModel.resumedState.value = true
        }

        GestureEvent.ReleaseEvent -> {
            storyViewModel.resumedState.value = false
        }

        // Only a SwipeEvent equal to SwipeEvent(3) triggers the action; other swipes fall through
        // to else.
        GestureEvent.SwipeEvent(3) -> storyViewModel.onActionClicked()

        is ScrollEvent -> {
            storyPagerViewModelProvider.eventsFlow.tryEmit(it)
            // resumedState is true only during ScrollDelta events; any other ScrollEvent sets it
            // to false.
            storyViewModel.resumedState.value = it is ScrollEvent.ScrollDelta
        }

        else -> Unit
    }

/** Collects a story page's gestureEvents into [handleGestureEvent] (StoryFragment.onViewCreated). */
internal class GestureEventCollector(private val fragment: StoryFragment) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        fragment.handleGestureEvent(event as? GestureEvent)
    }
}
