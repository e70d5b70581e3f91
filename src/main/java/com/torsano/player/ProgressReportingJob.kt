/*
 * Polls the player every frequencyMs until the scope is cancelled and passes position divided by
 * duration to progressCallback, skipping ticks while the duration is C.TIME_UNSET.
 */
package com.torsano.player

import com.google.android.exoplayer2.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ProgressReportingJob(
    private val frequencyMs: Long,
    private val playerImpl: StorytellerPlayerImpl,
    private val progressCallback: (progress: Float) -> Boolean,
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(frequencyMs)

            val currentPosition = playerImpl.player?.currentPosition ?: 0L
            // With no player, position 0 over the fallback duration 1 reports 0.
            val duration = playerImpl.player?.duration ?: 1L
            if (duration != C.TIME_UNSET) {
                progressCallback.invoke(
                    currentPosition.div(duration.toFloat())
                )
            }
        }
    }
}
