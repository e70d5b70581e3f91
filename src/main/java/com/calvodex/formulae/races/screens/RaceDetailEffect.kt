/*
 * Lists the one-shot outcomes a race detail screen can emit, each carrying only the data needed to
 * act on it, such as a URL, a title or a tab.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab

sealed class RaceDetailEffect: ViewModelState {
    data class OnTabClicked(val index: Int) : RaceDetailEffect()
    data class RegisterForNextYearEventClicked(val url: String) : RaceDetailEffect()
    data class ScheduleActionClicked(val title: String, val url: String, val category: String) : RaceDetailEffect()
    data class RaceCenterClicked(val liveHubTab: LiveHubTab) : RaceDetailEffect()
    data class TicketInfoClicked(val url: String) : RaceDetailEffect()
    /**
     * This is the only case with no payload, and as an object every use is the same instance.
     */
    object DismissEffect : RaceDetailEffect()
    data class WaysToWatchClicked(val title: String, val url: String) : RaceDetailEffect()
    data class ResultsClicked(val title: String, val url: String) : RaceDetailEffect()
}
