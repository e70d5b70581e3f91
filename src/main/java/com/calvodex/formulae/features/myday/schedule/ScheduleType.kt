/*
 * Defines the three schedule filters and maps each one to the analytics screen it reports.
 */
package com.calvodex.formulae.features.myday.schedule

import com.calvodex.formulae.common.firebase.Analytics

enum class ScheduleType {
    ALL,
    TRACK,
    EVILLAGE;

    fun toAnalyticsKey(): Analytics.Screen = when (this) {
        ALL -> Analytics.Screen.SCHEDULE_ALL
        TRACK -> Analytics.Screen.SCHEDULE_TRACK
        EVILLAGE -> Analytics.Screen.SCHEDULE_EVILLAGE
    }
}
