package com.pl.library.fdp.core.timer

import android.os.CountDownTimer

/**
 * A soft countdown timer with virtual pause and resume capabilities
 */
internal class CountDownTimerWrapper(private val tickInterval: Long = 1_000, private val callback: TimerCallback) {

    /**
     * Updated on each tick, so resume counts down from the last ticked value. Before any tick it
     * is 0.
     */
    private var remainingMillis = 0L
    private var finished = false
    private var paused = false
    private var countDownTimer: CountDownTimer? = null

    fun isFinished() = finished

    fun isPaused() = paused

    /**
     * Virtually pause the current timer by setting the paused value to true;
     * the underlying timer is canceled on its next tick
     */
    fun pause() {
        paused = true
    }

    /**
     * Virtually resume the current timer by creating a new timer using the
     * remainingMillis value as the milliseconds in the future to countdown to
     */
    fun resume() {
        // Cancel first so two underlying timers never run at once.
        countDownTimer?.cancel()
        paused = false
        countDownTimer = createTimer(remainingMillis, tickInterval)
        countDownTimer?.start()
    }

    /**
     * Reset all values and cancel the underlying timer
     */
    fun reset() {
        countDownTimer?.cancel()
        finished = false
        paused = false
        remainingMillis = 0L
        countDownTimer = null
    }

    /**
     * Start a new countdown process, canceling any one already running
     */
    fun start(millisInFuture: Long) {
        countDownTimer?.cancel()
        countDownTimer = createTimer(millisInFuture, tickInterval)
        countDownTimer?.start()
    }

    private fun createTimer(millisInFuture: Long, countDownInterval: Long) =
        CountDownTimerImpl(millisInFuture, countDownInterval)

    private inner class CountDownTimerImpl(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        // The callback runs before the state is cleared, so isFinished() is still false inside
        // onTimerFinish.
        override fun onFinish() {
            callback.onTimerFinish()
            finished = true
            countDownTimer = null
            remainingMillis = 0L
            paused = false
        }

        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            // Cancelling inside the tick stops the run after remainingMillis is recorded, so
            // onFinish never fires for a paused run. This tick is still reported.
            if (paused) {
                cancel()
            }
            callback.onTick(millisUntilFinished)
        }
    }
}
