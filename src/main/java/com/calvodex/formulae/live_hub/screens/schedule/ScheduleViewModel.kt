/*
 * Holds schedule screen state, starting from ScheduleScreenState(true), and maps each incoming
 * event onto a state reduction through BaseViewModel.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

class ScheduleViewModel : BaseViewModel<ScheduleScreenState, ScheduleScreenEvent, Any>() {
    override fun createInitialState(): ScheduleScreenState {
        return ScheduleScreenState(true)
    }

    /**
     * Each event only swaps the state; no other work happens here.
     */
    override suspend fun handleAction(event: ScheduleScreenEvent) {
        when (event) {
            ScheduleScreenEvent.ReloadEvent -> reduceState(ScreenStateOff)
            ScheduleScreenEvent.LoadEvent -> reduceState(ScreenStateOn)
        }
    }
}
