/*
 * Defines the events the teams screen hands its view model. They are objects or, where a value
 * rides along, data classes. OnTabClicked, OnFollowClick and four of the objects also implement
 * ScopedViewModelEvent; the other five are plain ViewModelEvent.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class TeamsEvent : ViewModelEvent {

    object OnRetryClick : TeamsEvent(), ScopedViewModelEvent

    object OnErrorDismissed : TeamsEvent()

    object OnPageLoaded : TeamsEvent(), ScopedViewModelEvent

    object OnShareClick : TeamsEvent(), ScopedViewModelEvent

    data class OnTabClicked(val index: Int) : TeamsEvent(), ScopedViewModelEvent

    data class OnFollowClick(val follow: Boolean) : TeamsEvent(), ScopedViewModelEvent

    /**
     * Carries a tab index like OnTabClicked, but without the ScopedViewModelEvent marker.
     */
    data class OnTabSelected(val index: Int) : TeamsEvent()

    object OnScrollEnd : TeamsEvent(), ScopedViewModelEvent

    object OnLoadMore : TeamsEvent()

    object OnBackClick : TeamsEvent()

    object OnRefreshed : TeamsEvent()
}
