package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * A sealed class to hold all actions related to the standings screen
 */
sealed class StandingsScreenAction: ViewModelState {
    /**
     * Carries the title and url as given; empty strings are not rejected here.
     */
    data class NavigateToWebResults(val title: String, val url: String) : StandingsScreenAction()
}
