package com.calvodex.formulae.live_hub.screens.schedule

/**
 * Event handler that ignores every [ScheduleScreenEvent].
 */
object NoOpEventHandlerThree: (ScheduleScreenEvent) -> Unit {
    /**
     * Does nothing, so the list cannot trigger a reload or load.
     */
    override fun invoke(event: ScheduleScreenEvent) {}
}
