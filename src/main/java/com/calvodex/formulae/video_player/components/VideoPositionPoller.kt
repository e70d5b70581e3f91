/*
 * Polls the player's position forever: after an initial delay, each pass copies the position into
 * the view model's state on the UI dispatcher, emits a tick to the collector, then waits the
 * interval.
 */
package com.calvodex.formulae.video_player.components

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class VideoPositionPoller(
    private val initialDelayMs: Long,
    private val intervalMs: Long,
    private val viewModel: VideoPlayerControlViewModel,
) {
    suspend fun run(collector: FlowCollector<Unit>) {
        delay(initialDelayMs)
        while (true) {
            withContext(viewModel.dispatcherProvider.ui()) {
                // Updates only while the seek fraction is exactly 0 and the screen is not loading;
                // a null player stores position 0.
                if (viewModel.seekFraction.value == 0f && !viewModel.getScreenState().isLoading) {
                    viewModel.reduceState {
                        val position = viewModel.player?.currentPosition ?: 0L
                        viewModel.copyWithProgress(position = position)
                    }
                }
            }
            collector.emit(Unit)
            delay(intervalMs)
        }
    }
}
