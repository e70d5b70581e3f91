package com.calvodex.formulae.common.ui.utils

import java.text.NumberFormat
import java.util.Locale
import com.calvodex.domain.models.TimezoneLogic
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Older screens: number and date formatting for display. */
object DateFormatter {
    /** Two digits at least, as countdowns show them: 5 gives "05". */
    fun formatNumber(number: Int): String = String.format(Locale.getDefault(), "%02d", number)

    /** The number with the locale's grouping, then the suffix: 12345 and "km" give "12,345 km". */
    fun format(value: Int, suffix: String): String = "${NumberFormat.getIntegerInstance().format(value)} $suffix"

    private val DAY: DateTimeFormatter get() = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())
    private val TIME: DateTimeFormatter get() = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())

    /** A date as the race lists show it, e.g. "17 May 2025" (empty without a date). */
    fun formatDate(date: LocalDateTime?): String = date?.format(DAY).orEmpty()

    /**
     * An event's day and hours in the time the time-zone logic gives (times are UTC shifted by its
     * offset), e.g. "17 May 2025, 15:00 - 16:30".
     */
    /** Without a zone the times are shown as given. */
    @JvmName("formatRangeInZone")
    fun formatRange(start: LocalDateTime, end: LocalDateTime, timezoneLogic: TimezoneLogic?): String =
        timezoneLogic?.let { formatRange(start, end, it) }
            ?: "${start.format(DAY)}, ${start.format(TIME)} - ${end.format(TIME)}"

    fun formatRange(start: LocalDateTime, end: LocalDateTime, timezoneLogic: TimezoneLogic): String {
        val from = start.plusSeconds(timezoneLogic.offset.toLong())
        val to = end.plusSeconds(timezoneLogic.offset.toLong())
        return "${from.format(DAY)}, ${from.format(TIME)} - ${to.format(TIME)}"
    }

    /** A distance with one decimal and its unit, e.g. 2.4 and "km" give "2.4 km". */
    fun formatDistance(distance: Float, unit: String): String =
        "${String.format(Locale.getDefault(), "%.1f", distance)} $unit"
}
