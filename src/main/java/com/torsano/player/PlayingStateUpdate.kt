package com.torsano.player

/**
 * Sets the play-when-ready flag of a [PlayerDeadlockDetector].
 */
internal class PlayingStateUpdate(
    private val detector: PlayerDeadlockDetector,
    private val playing: Boolean,
) : () -> Unit {
    /**
     * Runs inside updateDeadlockState, between its before and after checks.
     */
    override fun invoke() {
        detector.playWhenReady = playing
    }
}
