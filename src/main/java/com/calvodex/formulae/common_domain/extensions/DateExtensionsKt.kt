/*
 * Converts kotlinx-datetime values into the app's month entities and does wall-clock arithmetic.
 * toMonthEntity picks a MonthSelection case from the date's calendar month and wraps the
 * MonthEntity built by toDateEntity, passing the caller's month number through unchanged. The
 * epoch, now and period helpers resolve local date-times through the system default time zone, so
 * their results depend on that zone.
 */
package com.calvodex.formulae.common_domain.extensions

import com.calvodex.formulae.common_domain.entity.MonthEntity
import com.calvodex.formulae.common_domain.entity.MonthSelection
import java.time.Month
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Day and year come from the date, but month is the argument, so it need not match the date's own
 * month. For year 2024 the short year is 24; for 2007 the string "07" becomes the Int 7.
 */
public fun LocalDate.toDateEntity(month: Int): MonthEntity {
    val day = this.dayOfMonth
    val year = this.year
    // Last two digits of the year, zero-padded
    return MonthEntity(day, month, year, year.toString().takeLast(2).padStart(2, '0').toInt())
}

public fun LocalDate.toMonthEntity(month: Int): MonthSelection {
    return when (this.month) {
        Month.JANUARY -> MonthSelection.January(this.toDateEntity(month))
        Month.FEBRUARY -> MonthSelection.February(this.toDateEntity(month))
        Month.MARCH -> MonthSelection.March(this.toDateEntity(month))
        Month.APRIL -> MonthSelection.April(this.toDateEntity(month))
        Month.MAY -> MonthSelection.May(this.toDateEntity(month))
        Month.JUNE -> MonthSelection.June(this.toDateEntity(month))
        Month.JULY -> MonthSelection.July(this.toDateEntity(month))
        Month.AUGUST -> MonthSelection.August(this.toDateEntity(month))
        Month.SEPTEMBER -> MonthSelection.September(this.toDateEntity(month))
        Month.OCTOBER -> MonthSelection.October(this.toDateEntity(month))
        Month.NOVEMBER -> MonthSelection.November(this.toDateEntity(month))
        Month.DECEMBER -> MonthSelection.December(this.toDateEntity(month))
        else -> MonthSelection.Unknown(this.toDateEntity(month))
    }

}

/**
 * Only values below 10 are left-padded: 7 gives "07", and 12 stays "12".
 */
public inline fun Int.padTwoDigits(): String {
    return if (this < 10) "0$this" else "$this"
}

public fun LocalDateTime.toEpochMillis(): Long {
    val instant = this.toInstant(TimeZone.currentSystemDefault())
    return instant.toEpochMilliseconds()
}

/**
 * Goes through an Instant so the period is applied in the system zone's calendar, then converts
 * back to a local date-time.
 */
public fun LocalDateTime.minusDuration(duration: DateTimePeriod): LocalDateTime {
    val timeZone = TimeZone.currentSystemDefault()
    return this.toInstant(timeZone).minus(duration, timeZone).toLocalDateTime(timeZone)
}

public fun now(): LocalDateTime {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
}

public fun LocalDateTime.plusDuration(duration: DateTimePeriod): LocalDateTime {
    val timeZone = TimeZone.currentSystemDefault()
    return this.toInstant(timeZone).plus(duration, timeZone).toLocalDateTime(timeZone)
}
