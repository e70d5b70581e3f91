/*
 * Holds a countdown as raw hour, minute and second counts plus matching preformatted strings, in a
 * time-only variant and one that adds days. format fills a string resource from the strings inside
 * a composable, isEmpty reads only the raw counts, and each variant reports a fixed width of 6 or
 * 8.
 */
package com.calvodex.formulae.live_hub_common.entitity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvodex.formulae.R

sealed class Countdown {

    abstract val hoursRaw: Long
    abstract val minutesRaw: Long
    abstract val secondsRaw: Long
    abstract val width: Int

    @Composable
    abstract fun format(): String

    /**
     * True only when all three raw counts are zero; the formatted strings are never checked.
     */
    open fun isEmpty(): Boolean = hoursRaw == 0L && minutesRaw == 0L && secondsRaw == 0L

    internal data class Time(
        override val hoursRaw: Long,
        override val minutesRaw: Long,
        override val secondsRaw: Long,
        private val hours: String,
        private val minutes: String,
        private val seconds: String
    ) : Countdown() {
        override val width: Int
            get() = 6

        @Composable
        override fun format(): String {
            // Shows the preformatted strings rather than the raw counts, so both must be built to
            // agree.
            return stringResource(R.string.countdown_time, hours, minutes, seconds)
        }
    }

    internal data class DateTime(
        private val daysRaw: Long,
        override val hoursRaw: Long,
        override val minutesRaw: Long,
        override val secondsRaw: Long,
        private val days: String,
        private val hours: String,
        private val minutes: String,
        private val seconds: String
    ) : Countdown() {
        /**
         * Days also count here, so 1 day with hours, minutes and seconds all zero is not empty.
         */
        override fun isEmpty(): Boolean = super.isEmpty() && daysRaw == 0L

        override val width: Int
            get() = 8

        @Composable
        override fun format(): String {
            return stringResource(R.string.countdown_day_time, days, hours, minutes, seconds)
        }
    }

    companion object
}
