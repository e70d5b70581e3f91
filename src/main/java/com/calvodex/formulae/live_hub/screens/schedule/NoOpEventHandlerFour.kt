package com.calvodex.formulae.live_hub.screens.schedule

/**
 * Event handler that ignores every [ScheduleScreenEvent].
 */
object NoOpEventHandlerFour: (ScheduleScreenEvent) -> Unit {
    /**
     * Ignores each event and returns Unit with no side effect.
     */
    override fun invoke(event: ScheduleScreenEvent) {}
}
