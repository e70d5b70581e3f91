package com.calvodex.formulae.live_hub.screens.schedule

/**
 * Event handler that ignores every [ScheduleScreenEvent].
 */
object NoOpEventHandlerTwo: (ScheduleScreenEvent) -> Unit {
    /**
     * Has no body; every event passed here is dropped unhandled.
     */
    override fun invoke(event: ScheduleScreenEvent) {}
}
