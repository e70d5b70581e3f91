package com.calvodex.formulae.live_hub.screens.schedule

/**
 * Event handler that ignores every [ScheduleScreenEvent].
 */
object NoOpEventHandlerFive: (ScheduleScreenEvent) -> Unit {
    /**
     * An empty body, so events stop here and go nowhere.
     */
    override fun invoke(event: ScheduleScreenEvent) {}
}
