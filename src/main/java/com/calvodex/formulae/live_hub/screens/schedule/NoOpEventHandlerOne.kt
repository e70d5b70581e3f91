package com.calvodex.formulae.live_hub.screens.schedule

/**
 * Event handler that ignores every [ScheduleScreenEvent].
 */
object NoOpEventHandlerOne: (ScheduleScreenEvent) -> Unit {
    /**
     * Returns at once, so events from this list change nothing.
     */
    override fun invoke(event: ScheduleScreenEvent) {}
}
