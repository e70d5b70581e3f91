/*
 * Checks formatRemaining against a target 1 day, 1 h, 1 min and 1 s ahead. DayTime must return a
 * DateTime that keeps the whole day. JustTime must return a Time, and a target of 0 lies in the
 * past, so its countdown must be empty.
 */
package com.calvodex.formulae.live_hub_common.components

import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.toEpochMillis
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountDownFormatTest {
    @Test
    fun dayStyleKeepsDaysAndTimeStyleWrapsHoursAndPastTargetsAreEmpty() {
        // 1 day, 1 h, 1 min, 1 s ahead (plus a margin for the clock moving on).
        val target = now().toEpochMillis() + 90_061_000L + 500L
        val days = formatRemaining(CountDownStyle.DayTime, target) as Countdown.DateTime
        assertEquals(Countdown.DateTime(1, 1, 1, 1, "01", "01", "01", "01"), days)
        // The 25 hours left show here as 1 hour, not 25, so JustTime keeps only the hours left
        // after whole days.
        val time = formatRemaining(CountDownStyle.JustTime, target) as Countdown.Time
        assertEquals(Countdown.Time(1, 1, 1, "01", "01", "01"), time)
        assertTrue(formatRemaining(CountDownStyle.DayTime, 0L).isEmpty())
    }
}
