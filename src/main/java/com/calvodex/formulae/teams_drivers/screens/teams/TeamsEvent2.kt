/*
 * Lists the events a teams screen can raise; payload-free ones are singleton objects, while tab,
 * favourite, follow and share events carry one value each.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class TeamsEvent2 : ViewModelState {
    object ScreenOpen : TeamsEvent2()
    object ScrollReset : TeamsEvent2()

    object BackClick : TeamsEvent2()
    object RetryClick : TeamsEvent2()

    data class TabClicked(val index: Int) : TeamsEvent2()
    data class FavouriteClick(val isAdded: Boolean) : TeamsEvent2()
    data class FollowClick(val isAdded: Boolean) : TeamsEvent2()
    data class Share(val shareUrl: String) : TeamsEvent2()
}
