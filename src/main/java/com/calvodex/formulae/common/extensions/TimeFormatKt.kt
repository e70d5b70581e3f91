/*
 * Formats a MonthSelection as a zero-padded number followed by a localised month name, or as a
 * default text for unknown months.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.entity.MonthSelection
import com.calvodex.formulae.common_domain.utils.formatInt

@androidx.compose.runtime.Composable
fun MonthSelection.formatMonthLabel(): String {
    val defaultLabel = ofResource(R.string.time_default_elapsed_ago)
    // Each named month maps to its string resource; Unknown returns early, filling defaultLabel's
    // format string with monthIndex.
    val monthNameRes: Int = when (this) {
        is MonthSelection.April -> R.string.time_month_april
        is MonthSelection.August -> R.string.time_month_august
        is MonthSelection.December -> R.string.time_month_december
        is MonthSelection.February -> R.string.time_month_february
        is MonthSelection.January -> R.string.time_month_january
        is MonthSelection.July -> R.string.time_month_july
        is MonthSelection.June -> R.string.time_month_june
        is MonthSelection.March -> R.string.time_month_march
        is MonthSelection.May -> R.string.time_month_may
        is MonthSelection.November -> R.string.time_month_november
        is MonthSelection.October -> R.string.time_month_october
        is MonthSelection.September -> R.string.time_month_september
        is MonthSelection.Unknown -> {
            return String.format(defaultLabel.content(), monthIndex)
        }
    }
    // The number is taken from monthData.dayMonth.
    val index = monthData.dayMonth
    val monthName = monthData.monthYearFull
    // padStart pads to two characters, so if formatInt returns "7" the result is "07 " plus the
    // month name resolved during composition.
    return "${formatInt(index).padStart(2, '0')} ${stringResource(monthNameRes)}"
}
