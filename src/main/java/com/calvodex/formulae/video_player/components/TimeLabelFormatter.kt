/*
 * Formats like TimeFormatter, but shows the fallback text instead while the value is exactly 0; a
 * value of 999 still formats, as 0.
 */
package com.calvodex.formulae.video_player.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.calvodex.formulae.common.extensions.DurationFormatter

internal class TimeLabelFormatter(
    val durationState: State<Long>,
    val fallbackText: MutableState<String>,
) : Function0<String> {
    override fun invoke() =
        if (durationState.value == 0L) fallbackText.value
        else
            DurationFormatter.formatDuration(durationState.value / 1000)
}
