/*
 * Builds a cold flow that waits initialDelay, then recomputes the Countdown every period
 * milliseconds and writes it into remainingState.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.MutableState
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun CountDownTicker(
    initialDelay: Long,
    period: Long,
    remainingState: MutableState<Countdown>,
    clockType: CountDownStyle,
    targetTime: Long,
    jobState: MutableState<Job?>
) = flow {
    delay(initialDelay)
    do {
        remainingState.value = formatRemaining(clockType, targetTime)
        if (remainingState.value.isEmpty()){
            // Once empty, cancels the job held in jobState, which ends this otherwise endless loop
            // at its next suspension.
            cancelJob(jobState)
        }
        emit(Unit)
        delay(period)
    } while (true)
}
