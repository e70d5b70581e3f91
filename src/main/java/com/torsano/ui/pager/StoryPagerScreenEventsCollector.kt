package com.torsano.ui.pager

import com.torsano.screenevents.ScreenEvent

/**
 * Forwards only dismiss events to the pager, passing the reason on unchanged.
 */
internal class StoryPagerScreenEventsCollector(private val model: StoryPagerViewModel) : suspend (ScreenEvent) -> Unit {
  override suspend fun invoke(event: ScreenEvent) {
    if (event is ScreenEvent.DismissScreen) {
      model.close(event.animated, reason = event.reason)
    }
  }

}
