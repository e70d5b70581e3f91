package com.torsano.ui.pager

import com.torsano.domain.entities.ClosedReason
import com.torsano.sharedstate.OverlayState

/**
 * Forwards only dismiss events to the pager, looking the reason up by its serialized value.
 */
internal class StoryPagerScreenEventsCollector(private val model: StoryPagerViewModel) : suspend (OverlayState) -> Unit {
  override suspend fun invoke(event: OverlayState) {
    if (event is OverlayState.DismissScreen) {
      model.close(event.animated, reason = ClosedReason.findBySerializedValue(event.reason ?: ""))
    }
  }

}
