/*
 * Turns a follow-detail click into a navigation event, choosing the driver or team detail screen
 * by the action's driver flag.
 */
package com.calvodex.formulae.main.screens.more

internal class MoreItemFromStateFactory(private val state: MoreAction) : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    // The cast throws ClassCastException for any other MoreAction subtype, and it smart-casts
    // state so that state.id is reachable below.
    val isDriver = (state as MoreAction.FollowDetailClick).driver
    val moreEvent: MoreEvent = when (isDriver) {
      true -> MoreEvent.OnOpenDriverDetail(state.id)
      false -> MoreEvent.OnOpenTeamDetail(state.id)
    }
    return moreEvent
  }
}
