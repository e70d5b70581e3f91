/*
 * Receives countdown events from CountDownTimerWrapper: each tick's remaining milliseconds and the
 * finish.
 */
package com.pl.library.fdp.core.timer

internal interface TimerCallback {

    fun onTimerFinish()

    fun onTick(millisUntilFinished: Long)
}
