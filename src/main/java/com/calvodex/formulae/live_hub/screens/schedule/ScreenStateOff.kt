/*
 * A state reducer that ignores its input and always returns ScheduleScreenState(false).
 */
package com.calvodex.formulae.live_hub.screens.schedule

object ScreenStateOff : (ScheduleScreenState) -> ScheduleScreenState {
    override fun invoke(state: ScheduleScreenState): ScheduleScreenState {
        return ScheduleScreenState(false)
    }
}
