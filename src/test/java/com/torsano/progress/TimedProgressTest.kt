/*
 * Runs `TimedProgress` on a real `Dispatchers.Default` scope, timed with `Thread.sleep`. Its tick
 * loop starts on construction, without a start call. Thresholds are loose so that scheduling
 * jitter doesn't fail the tests, and each scope is cancelled in `finally` to stop the loop.
 */
package com.torsano.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The page timer of image and quiz pages: it counts 20 ms ticks while running, stands still while
 * paused, and advance() stretches the timeline keeping the shown progress.
 */
@RunWith(RobolectricTestRunner::class)
class TimedProgressTest {

    @Test
    fun timer_countsOnlyWhileRunning() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val timer = TimedProgress(scope).apply { duration = 60_000 }
            Thread.sleep(500)
            // The lower bound stays small because ticks on a shared pool can arrive late.
            assertTrue("elapsed ${timer.elapsed}", timer.elapsed >= 60)

            timer.setPaused(true)
            Thread.sleep(100)
            val pausedAt = timer.elapsed
            Thread.sleep(400)
            // After pausing, growth is bounded by one `timeoutMillis`, allowing a tick already in
            // flight.
            assertTrue(timer.elapsed - pausedAt <= timer.timeoutMillis)

            timer.setPaused(false)
            Thread.sleep(400)
            assertTrue(timer.elapsed - pausedAt >= 60)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun advance_keepsProgressAndLeavesExactlyTheGivenTime() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val timer = TimedProgress(scope)
            // Pausing first keeps ticks from moving the values set below.
            timer.setPaused(true)
            Thread.sleep(50)
            timer.elapsed = 5
            timer.duration = 20

            // Progress 5/20 = 0.25 is kept while exactly 30 remains: d − 0.25d = 30 gives duration
            // 40 and elapsed 10.
            timer.advance(30)

            assertEquals(10L, timer.elapsed)
            assertEquals(40L, timer.duration)
        } finally {
            scope.cancel()
        }
    }
}
