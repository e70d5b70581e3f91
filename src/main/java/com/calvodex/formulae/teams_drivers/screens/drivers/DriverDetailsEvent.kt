/*
 * Declares the events the driver details screen reports to its view model. Events with no
 * arguments are plain objects, and events that carry a tab index, follow flag, ids, colour hex or
 * URL are data classes. Some also implement ScopedViewModelEvent, so a receiver can tell them
 * apart by type.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class DriverDetailsEvent : ViewModelEvent {

    object OnShare : DriverDetailsEvent()

    object OnDismissError : DriverDetailsEvent()

    object OnLoginPrompt : DriverDetailsEvent()

    object OnRetry : DriverDetailsEvent()

    /**
     * OnTabClicked and OnTabSelected both carry an index but are distinct types, so a when over
     * these events must handle each one separately.
     */
    data class OnTabClicked(val index: Int) : DriverDetailsEvent(),
        ScopedViewModelEvent

    object OnBack : DriverDetailsEvent(),
        ScopedViewModelEvent

    object OnViewAllVideos : DriverDetailsEvent(),
        ScopedViewModelEvent

    object OnViewAllArticles : DriverDetailsEvent(),
        ScopedViewModelEvent

    data class OnFollowClick(val follow: Boolean) : DriverDetailsEvent(),
        ScopedViewModelEvent

    data class OnTabSelected(val index: Int) : DriverDetailsEvent()

    data class OnTeamClick(val teamId: String,
                           val teamName: String,
                           val teamColorHex: String) :
        DriverDetailsEvent()

    data class OnTeammateClick(val driverId: String,
                               val teamColorHex: String) :
        DriverDetailsEvent()

    data class OnOpenSocialUrl(val urlToOpen: String) : DriverDetailsEvent(),
        ScopedViewModelEvent

    object OnRefresh : DriverDetailsEvent(),
        ScopedViewModelEvent

}
