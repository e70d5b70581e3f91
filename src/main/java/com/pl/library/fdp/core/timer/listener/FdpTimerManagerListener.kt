package com.pl.library.fdp.core.timer.listener

import com.pl.library.fdp.core.timer.TimerListener

/**
 * Subclasses only have to handle ticks. Finish and cleanup default to no-ops.
 */
abstract class FdpTimerManagerListener : TimerListener {
    abstract override fun onTick(millisUntilFinished: Long)

    override fun onTimerFinished() {
        // Do Nothing
    }

    override fun cleanup() {
        // Do Nothing
    }
}
