package com.calvodex.formulae.common.ui.utils

import java.util.Locale

/** Older screens: number and date formatting for display. */
object DateFormatter {
    /** Two digits at least, as countdowns show them: 5 gives "05". */
    fun formatNumber(number: Int): String = String.format(Locale.getDefault(), "%02d", number)
}
