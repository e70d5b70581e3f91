/*
 * Turns a dismiss-screen overlay event into a Dismissed action for the clip currently shown,
 * ignoring other overlay states; as a suspend function type it serves directly as a collector.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.ClosedReason
import com.torsano.pagerflows.PagerAction
import com.torsano.sharedstate.OverlayState

internal class ClipPagerScreenEventsCollector(private val model: ClipPagerViewModel) : suspend (OverlayState) -> Unit {
  override suspend fun invoke(event: OverlayState) {
    if (event is OverlayState.DismissScreen) {
      // Forces the lazily computed clip index before dismissing
      model.clipIndex.value
      val fragmentState = model.currentClip.value
      model.actions.tryEmit(PagerAction.Dismissed(fragmentState.id, fragmentState.playcardUri, event.animated, ClosedReason.findBySerializedValue(event.reason ?: "")))
    }
  }

}
