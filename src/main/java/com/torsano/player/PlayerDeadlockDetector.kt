/*
 * Watches ExoPlayer callbacks for a state where playback is wanted and the player is buffering,
 * but neither loading nor the flag driven by isPlaying is set, and reports it as a playback error
 * once that state has lasted ten seconds. Each callback changes one flag inside
 * updateDeadlockState, which checks the condition before and after the change. It starts a delayed
 * coroutine when the condition turns true and cancels it when the condition turns false. The
 * player and the scope must be assigned first, because a null scope starts no timer.
 */
package com.torsano.player

import android.os.SystemClock

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayerDeadlockDetector(
    private val listener: Listener,
) : com.google.android.exoplayer2.Player.Listener {
    interface Listener
    /** Delay before a deadlock is reported once the player has entered the deadlocked state. */
    private val timeoutMillis: Long = 10_000

    /**
     * The pending report timer, replaced only when the condition turns true.
     */
    var deadlockJob: Job? = null
    var playWhenReady: Boolean = false
    var buffering: Boolean = false
    var loading: Boolean = false
    var stalled: Boolean = false
    var player: ExoPlayer? = null
    var scope: LifecycleCoroutineScope? = null

    /**
     * isPlaying is stored in stalled, so active playback clears the condition.
     */
    override fun onIsPlayingChanged(isStalling: Boolean) {
        updateDeadlockState {
            stalled = isStalling
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        updateDeadlockState {
            loading = isLoading
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        // PlayingStateUpdate writes playWhenReady on this detector, since the parameter shadows
        // the field here.
        updateDeadlockState(PlayingStateUpdate(this, playWhenReady))
    }

    override fun onPlaybackStateChanged(
        playbackState: Int,
    ) {
        updateDeadlockState {
            // 2 is ExoPlayer's buffering state, and every other state clears the flag.
            buffering = playbackState == 2
        }
    }

    /**
     * Example: with playWhenReady true and loading and stalled false, a change to the buffering
     * state moves from false to true and starts the timer. Later changes that keep the condition
     * true match neither branch, so the timer is not restarted.
     */
    private fun updateDeadlockState(action: () -> Unit) {
        val wasDeadlocked = isDeadlocked()
        action()
        val isDeadlocked = isDeadlocked()

        when {
            !isDeadlocked -> {
                deadlockJob?.cancel()
            }

            !wasDeadlocked -> {
                deadlockJob =
                    scope?.launch {
                        delay(timeoutMillis)
                        // The player is read after the delay, so the check uses whichever player
                        // is set when the timer fires.
                        val currentPlayer = player
                        with(listener) {
                            val storytellerPlayer = this as StorytellerPlayerImpl
                            // The error is reported only if the listener still holds this same
                            // player instance.
                            if (currentPlayer != null && storytellerPlayer.player == currentPlayer) {
                                val errorCode = 1_000_001
                                val error = PlaybackException("Player deadlock", null, errorCode)
                                storytellerPlayer.errorMessage.value = error
                            }
                        }
                    }
            }
        }
    }

    private fun isDeadlocked(): Boolean = playWhenReady && buffering && !loading && !stalled
}
