/*
 * Formats the state's value after integer division by 1000, so 90500 becomes 90 before formatting.
 */
package com.calvodex.formulae.video_player.components

import androidx.compose.runtime.State
import com.calvodex.formulae.common.extensions.DurationFormatter

internal class TimeFormatter(
    val durationState: State<Long>,
) : Function0<String> {
    override fun invoke() = DurationFormatter.formatDuration(durationState.value / 1000)
}
