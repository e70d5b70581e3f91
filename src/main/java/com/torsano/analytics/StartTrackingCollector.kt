/*
 * Maps story navigation requests to tracker calls. A valid change publishes a new PageOpenState
 * into tracker.pageFlow. Moving before the first story or past the last one replays tracker
 * callbacks on the current state, chosen by the opened reason, and closes that state with a
 * ClosedReason. All other request types are ignored.
 */
package com.torsano.analytics

import com.torsano.datasource.StoryData
import com.torsano.datasource.StoryNavigator.StoryChangeRequest
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason

internal class StartTrackingCollector(private val tracker: StoryViewTracker) {
    suspend operator fun invoke(event: StoryChangeRequest) {
        when (event) {
            is StoryChangeRequest.ValidStoryChangeRequest -> {
                val story = event.story
                val pageFlow = tracker.pageFlow
                // When the tracker has no page flow, the request is dropped.
                if (pageFlow != null) {
                    // The read of storiesState is locked; a story with no entry falls back to
                    // StoryData.EMPTY, so a state is still published.
                    val storyData = synchronized(tracker.storiesState) {
                        tracker.storiesState.storiesDataByStoryId[story.id]
                    } ?: StoryData.EMPTY
                    val page = storyData.activePage.value

                    pageFlow.value = PageOpenState(event.story, page, event.openedReason)
                }
            }

            is StoryChangeRequest.BeforeFirst -> {
                val reason = event.openedReason
                val state = tracker.pageFlow?.value

                // Nothing is tracked when no state is open yet or when the open state holds an
                // EMPTY story or page.
                if (state != null && !state.isEmptyState) {
                    // Any other reason makes no extra calls but still reaches the GESTURE_FIRST
                    // close below.
                    when (reason) {
                        OpenedReason.STORY_NAVIGATION -> {
                            tracker.onStoryFinished(state)
                        }

                        OpenedReason.STORY_TAP -> {
                            // For a tap, onPageSkipped runs before onStoryFinished, and both run
                            // before the close.
                            tracker.onPageSkipped(state)
                            tracker.onStoryFinished(state)
                        }

                        else -> {}
                    }
                    tracker.onStoryClosed(state, ClosedReason.GESTURE_FIRST)
                }
            }

            is StoryChangeRequest.AfterLast -> {
                val reason = event.openedReason
                val state = tracker.pageFlow?.value

                if (state != null && !state.isEmptyState) {
                    // Each branch ends with its own onStoryClosed call; any other reason makes no
                    // call at all, so the state is not closed here.
                    when (reason) {
                        OpenedReason.STORY_AUTO_PLAYBACK -> {
                            // Auto playback past the last story calls onStoryOpened, then
                            // onPageChanged, then closes with COMPLETED_LAST.
                            tracker.onStoryOpened(state)
                            tracker.onPageChanged(state)
                            tracker.onStoryClosed(state, ClosedReason.COMPLETED_LAST)
                        }

                        OpenedReason.STORY_TAP -> {
                            tracker.onPageStarted(state)
                            tracker.onSwipeUp(state)
                            tracker.onStoryClosed(state, ClosedReason.SKIPPED_LAST)
                        }

                        OpenedReason.STORY_NAVIGATION -> {
                            tracker.onSwipeUp(state)
                            tracker.onStoryClosed(state, ClosedReason.GESTURE_LAST)
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }
}
