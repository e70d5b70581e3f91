package com.calvodex.formulae.common.ui.utils

import java.text.NumberFormat
import java.util.Locale

/** Older screens: number and date formatting for display. */
object DateFormatter {
    /** Two digits at least, as countdowns show them: 5 gives "05". */
    fun formatNumber(number: Int): String = String.format(Locale.getDefault(), "%02d", number)

    /** The number with the locale's grouping, then the suffix: 12345 and "km" give "12,345 km". */
    fun format(value: Int, suffix: String): String = "${NumberFormat.getIntegerInstance().format(value)} $suffix"
}
