/*
 * Listens to two player flows and turns their values into page analytics. Each flow gets its own
 * collector in the given scope via `launchIn`, and both read and write shared flags on `tracker`.
 * `isReady` true marks a start time; the next false reports the elapsed span and hides the page.
 * Every call adds another pair of collectors.
 */
package com.torsano.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackSubscriptionCoroutine(
    private val tracker: PlaybackTimer,
) {
    fun subscribeUpdates(scope: CoroutineScope) {
        tracker.storytellerPlayer.isMuted
            .onEach {
                // Only true values count, and `isCompleted` makes this report fire at most once
                // per tracker.
                if (it) {
                    if (!tracker.isCompleted) {
                        tracker.isCompleted = true
                        tracker.analyticsUseCases.onStoryPageSelected(
                            tracker.story,
                            tracker.segmentNumber,
                            tracker.page,
                        )
                    }
                }
            }
            .launchIn(scope)

        tracker.storytellerPlayer.isReady
            .onEach {
                if (it) {
                    tracker.isPaused = true
                    // Stores a wall-clock timestamp, not a duration.
                    tracker.elapsedTime = System.currentTimeMillis()

                    tracker.analyticsUseCases.onPageVisible(
                        tracker.story,
                        tracker.segmentNumber,
                        tracker.page,
                        tracker.isRunning
                    )
                } else {
                    // Reports only after an earlier true; for example, a stamp of 1000 and now of
                    // 4500 gives 3500 ms.
                    if (tracker.isPaused) {
                        val elapsedTime = System.currentTimeMillis() - tracker.elapsedTime
                        tracker.analyticsUseCases.onStoryPageChanged(
                            story = tracker.story,
                            segmentNumber = tracker.segmentNumber,
                            page = tracker.page,
                            elapsedTime = elapsedTime,
                            isRunning = tracker.isRunning
                        )
                        // Cleared after the report, so the event carries the previous value.
                        tracker.isRunning = false
                    }
                    tracker.isPaused = false
                    // Sent on every false, even one with no earlier true.
                    tracker.analyticsUseCases.onPageHidden(
                        tracker.story,
                        tracker.segmentNumber,
                        tracker.page
                    )
                }
            }
            .launchIn(scope)
    }
}
