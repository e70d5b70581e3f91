package com.torsano.player

import android.os.SystemClock

import androidx.lifecycle.LifecycleCoroutineScopeImpl

import com.torsano.exoplayer2.p
import com.torsano.exoplayer2.q0
import com.torsano.exoplayer2.t0

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayerDeadlockDetector(
    private val listener: Listener,
) : t0.c {
    interface Listener
    /** Delay before a deadlock is reported once the player has entered the deadlocked state. */
    private val timeoutMillis: Long = 10_000

    private var deadlockJob: Job? = null
    var playWhenReady: Boolean = false
    private var buffering: Boolean = false
    private var loading: Boolean = false
    private var stalled: Boolean = false
    var player: p? = null
    var scope: LifecycleCoroutineScopeImpl? = null

    override fun F(isStalling: Boolean) {
        updateDeadlockState {
            stalled = isStalling
        }
    }

    override fun v(isLoading: Boolean) {
        updateDeadlockState {
            loading = isLoading
        }
    }

    override fun w(
        reason: Int,
        playWhenReady: Boolean,
    ) {
        updateDeadlockState(PlayingStateUpdate(this, playWhenReady))
    }

    override fun x(
        playbackState: Int,
    ) {
        updateDeadlockState {
            buffering = playbackState == 2
        }
    }

    /**
     * Compares the deadlock condition before and after one change, so the timer starts only on
     * entering deadlock and is cancelled on leaving it.
     */
    private fun updateDeadlockState(action: () -> Unit) {
        val wasDeadlocked = isDeadlocked()
        action()
        val isDeadlocked = isDeadlocked()

        when {
            !isDeadlocked -> {
                deadlockJob?.cancel()
            }

            // Staying deadlocked across updates keeps the running timer rather than restarting it.
            !wasDeadlocked -> {
                deadlockJob =
                    scope?.launch {
                        delay(timeoutMillis)
                        val currentPlayer = player
                        with(listener) {
                            val storytellerPlayer = this as StorytellerPlayerImpl
                            // Reports only if the listener still holds the same player after the
                            // delay.
                            if (currentPlayer != null && storytellerPlayer.player == currentPlayer) {
                                val errorCode = 1_000_001
                                val error = q0("Player deadlock", null, errorCode, SystemClock.elapsedRealtime())
                                storytellerPlayer.playbackError.setValue(error)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Deadlocked: the player wants to play and is buffering, yet nothing is loading and it is not
     * stalling.
     */
    private fun isDeadlocked(): Boolean = playWhenReady && buffering && !loading && !stalled
}
