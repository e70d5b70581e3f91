/*
 * Holds per-page playback state for one story segment and starts the subscription that reports
 * that page's playback events. restart zeroes the elapsed time and the paused and completed flags.
 * It then replaces any running subscription with a new one in the given scope, so a timer owns at
 * most one progress job at a time.
 */
package com.torsano.analytics

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.player.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PlaybackTimer(
    private val playbackAnalyticsUsecases: StoryPageListener,
    internal val storytellerPlayer: Player,
    internal val story: Story,
    segmentIndex: Int,
    internal val page: Page,
    private val scope: CoroutineScope
) {
    private var progressJob: Job? = null
    internal var elapsedTime = 0L
    internal var isPaused = false
    internal var isCompleted = false
    internal var isRunning = true

    /**
     * One-based: a segmentIndex of 0 gives segmentNumber 1, and restart subtracts 1 again to pass
     * the zero-based index.
     */
    val segmentNumber = segmentIndex + 1

    internal val analyticsUseCases: StoryPageListener get() = playbackAnalyticsUsecases

    /** Reports the page's playback events from the player's flows (PlaybackSubscriptionCoroutine). */
    private fun trackPlaybackProgress(scope: CoroutineScope, player: Player, story: Story, segmentIndex: Int, page: Page) =
        PlaybackSubscriptionCoroutine(this).subscribeUpdates(scope)

    fun restart() {
        isPaused = false
        isCompleted = false
        elapsedTime = 0L
        val player = storytellerPlayer.player
        // Cancelled even when no player is attached, so a restart without a player leaves no job
        // running.
        progressJob?.cancel()
        // Progress is only tracked while a player is attached
        if (player != null) {
            progressJob = scope.launch {
                trackPlaybackProgress(this, storytellerPlayer, story, segmentNumber - 1, page)
            }
        }
    }
}
