/*
 * Turns a target epoch-millisecond time into a countdown split into fields, and keeps that
 * countdown live in Compose state. rememberCountDown holds three states: a visibility flag that
 * the lifecycle resume and pause actions set to true and false, the current ticker job, and the
 * latest Countdown. Whenever the flag, style or target changes, the LaunchedEffect reruns
 * CountDownEffect. That starts or stops a ticker that rewrites the Countdown each second through
 * formatRemaining. The effect and the ticker both use cancelJob to stop and forget the running
 * job.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.toEpochMillis
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import kotlinx.coroutines.Job
import kotlin.math.max

/**
 * Time left until targetTime, clamped at zero, so a passed target gives all zeros. For example,
 * 90,061,000 ms is 90,061 s. DayTime gives 1 day, 01:01:01, and JustTime gives 01:01:01.
 */
fun formatRemaining(clockType: CountDownStyle, targetTime: Long) : Countdown{
    return when (clockType) {
        CountDownStyle.JustTime -> {
            // A target in the past gives a negative difference. That is clamped to 0, so every
            // field reads 0 and every padded string reads 00.
            val remainingMillis = max(0L, targetTime - now().toEpochMillis())
            val totalSeconds = max(0L, remainingMillis) / 1000L

            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            // JustTime keeps hours modulo 24, so whole days are dropped from it.
            val hours = (totalSeconds / 3600) % 24

            Countdown.Time(
                hoursRaw = hours,
                minutesRaw = minutes,
                secondsRaw = seconds,
                hours = hours.toString().padStart(2, '0'),
                minutes = minutes.toString().padStart(2, '0'),
                seconds = seconds.toString().padStart(2, '0')
            )
        }

        CountDownStyle.DayTime -> {

            val remainingMillis =
                max(0L, targetTime - now().toEpochMillis()).coerceAtLeast(0L)

            val totalSeconds = remainingMillis / 1000L

            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = (totalSeconds / 3600) % 24
            // Days are not wrapped, so they can grow past two digits; 100 days pads to 100, not
            // 00.
            val days = (totalSeconds / 86400)

            Countdown.DateTime(
                daysRaw = days,
                hoursRaw = hours,
                minutesRaw = minutes,
                secondsRaw = seconds,
                days = days.toString().padStart(2, '0'),
                hours = hours.toString().padStart(2, '0'),
                minutes = minutes.toString().padStart(2, '0'),
                seconds = seconds.toString().padStart(2, '0')
            )

        }

    }
}


@Composable
fun rememberCountDown(
    clockType: CountDownStyle,
    targetTime: Long
): MutableState<Countdown> {

    // Starts false, so no ticker runs until the resume action flips it to true.
    val visibleState = remember { mutableStateOf(false) }
    // Holds the running ticker job; the effect and the ticker both read it and clear it through
    // cancelJob.
    val jobState = remember { mutableStateOf<Job?>(null) }

    // Computed once per target, so the first frame already shows a value before the ticker starts.
    val remainingState = remember(clockType, targetTime) {
        mutableStateOf(
            formatRemaining(clockType, targetTime)
        )
    }
    // Remembered per flag state, so the same action objects are passed to HandleLifeCycle on every
    // recomposition.
    val setFlagTrue = remember(visibleState) {
        SetFlagTrue(visibleState)
    }
    val setFlagFalse = remember(visibleState) {
        SetFlagFalse(visibleState)
    }

    HandleLifeCycle(
        onResumeAction = setFlagTrue,
        onPauseAction = setFlagFalse
    )

    // Keyed on the flag and the target. Each change cancels the previous effect's scope and runs
    // CountDownEffect again.
    LaunchedEffect(visibleState.value, clockType, targetTime) {
        CountDownEffect(
            visibleState = visibleState,
            remainingState = remainingState,
            jobState = jobState,
            clockType = clockType,
            targetTime = targetTime
        )
    }

    return remainingState
}

/**
 * Cancels the stored job if it is still active, then clears the slot even when the job had already
 * finished or was null.
 */
fun cancelJob(jobState: MutableState<Job?>) {
    jobState.value?.let {
        if (it.isActive) it.cancel()
    }
    jobState.value = null
}
