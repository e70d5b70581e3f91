/*
 * Two singleton events for the schedule view model: the schedule header sends LoadEvent for your
 * time and ReloadEvent for track time.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class ScheduleScreenEvent : ViewModelEvent {

    object LoadEvent : ScheduleScreenEvent()

    object ReloadEvent : ScheduleScreenEvent()
}
