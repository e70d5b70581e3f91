/*
 * Defines the user and lifecycle actions the races screens send. Seven cases are also
 * ScopedViewModelEvent, while ScreenLoaded, ScreenDisposed, ScreenShown and TabSelected are not.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab

sealed class RacesAction: ViewModelEvent {
    object ScreenLoaded: RacesAction()
    object RefreshRequested: RacesAction(),  ScopedViewModelEvent
    object RetryRequested: RacesAction(),  ScopedViewModelEvent
    object ScreenDisposed : RacesAction()
    object BackPressed: RacesAction(),  ScopedViewModelEvent
    /**
     * TabClickCallback produces this case; TabSelected below carries the same index but is
     * internal and not scoped.
     */
    data class TabClicked(val index: Int) : RacesAction(), ScopedViewModelEvent
    data class RaceCenterClick(val liveHubTab: LiveHubTab) : RacesAction(), ScopedViewModelEvent
    /**
     * Visible only within the module; pairs a schedule item with the id of its race.
     */
    internal data class OnScheduleActionClick(val scheduleAction: ScheduleItemEntity, val raceId: String) : RacesAction(), ScopedViewModelEvent
    object DismissRequested: RacesAction(),  ScopedViewModelEvent

    object  ScreenShown : RacesAction()
    internal  data class TabSelected(val index: Int): RacesAction()
}
