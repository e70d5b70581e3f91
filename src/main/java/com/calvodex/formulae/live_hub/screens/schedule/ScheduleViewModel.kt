package com.calvodex.formulae.live_hub.screens.schedule

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

class ScheduleViewModel : BaseViewModel() {
    /**
     * The screen starts in ScheduleScreenState(true) before any event is handled.
     */
    override fun createInitialState(): ViewModelAction {
        return ScheduleScreenState(true)
    }

    override suspend fun handleEvent(event: ViewModelEvent) {
        // Casts unchecked, so an event other than ScheduleScreenEvent throws ClassCastException.
        when (event as ScheduleScreenEvent) {
            ScheduleScreenEvent.ReloadEvent -> reduceState(ScreenStateOff)
            ScheduleScreenEvent.LoadEvent -> reduceState(ScreenStateOn)
        }
    }
}
