package com.calvodex.formulae.common.ui.base

import com.calvodex.domain.models.TimezoneLogic

/**
 * The time-zone logic under the argument names the schedule view models use: [locale] is the offset in
 * seconds, [isSeasonPass] whether the user is in the race's time zone, [isLocalTime] whether local time is
 * forced.
 */
fun TimezoneLogic(locale: Int, isSeasonPass: Boolean, isLocalTime: Boolean): TimezoneLogic =
    TimezoneLogic(offset = locale, isUserInRaceTimeZone = isSeasonPass, shouldForceLocalTime = isLocalTime)
