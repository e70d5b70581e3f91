/*
 * Lists the events the following list view model can receive.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class FollowingListEvent : ViewModelEvent {
    /**
     * RefreshEvent and RowClick are also ScopedViewModelEvent, while DismissEvent is not.
     */
    object RefreshEvent : FollowingListEvent(), ScopedViewModelEvent
    data class RowClick(val id: String, val isUserAuthorizedRequired: Boolean) : FollowingListEvent(), ScopedViewModelEvent
    object DismissEvent : FollowingListEvent()
}
