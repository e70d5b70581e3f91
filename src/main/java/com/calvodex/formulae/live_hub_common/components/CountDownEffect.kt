/*
 * Starts or stops the once-per-second ticker based on the visibility flag. When the flag is true
 * and the current Countdown is not empty, any earlier job is cancelled. A new ticker is then
 * launched in the effect's scope, with its upstream on Dispatchers.Default. When the flag is
 * false, the job is only cancelled.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.MutableState
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

internal fun CoroutineScope.CountDownEffect(
    visibleState: MutableState<Boolean>,
    remainingState: MutableState<Countdown>,
    jobState: MutableState<Job?>,
    clockType: CountDownStyle,
    targetTime: Long
) {
    if (visibleState.value) {
        // Start ticking only while the countdown has not yet finished
        if (!remainingState.value.isEmpty()) {
            // Prevents two tickers from writing the same state after a restart.
            cancelJob(jobState)
            jobState.value =
                CountDownTicker(
                    initialDelay = 0L,
                    period = 1_000L,
                    remainingState = remainingState,
                    clockType = clockType,
                    targetTime = targetTime,
                    jobState = jobState
                ).flowOn(Dispatchers.Default).launchIn(this)
        }
    } else {
        cancelJob(jobState)
    }
}
