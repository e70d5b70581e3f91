/*
 * A state reducer that ignores its input and always returns ScheduleScreenState(true).
 */
package com.calvodex.formulae.live_hub.screens.schedule

object ScreenStateOn : (ScheduleScreenState) -> ScheduleScreenState {
    override fun invoke(state: ScheduleScreenState): ScheduleScreenState {
        return ScheduleScreenState(true)
    }
}
