/*
 * Timer listener base that needs a per-tick handler; the finish and cleanup hooks do nothing
 * unless overridden.
 */
package com.pl.library.fdp.core.timer.listener

import com.pl.library.fdp.core.timer.TimerListener

abstract class FdpTimerManagerListener : TimerListener {
    abstract fun onTick(millisUntilFinished: Long)

    open fun onTimerFinished() {
        // Do Nothing
    }

    open fun cleanup() {
        // Do Nothing
    }
}
