/*
 * Declares the one-off effect the screen consumes to open a team's details; only teamId and
 * hasFavouriteTeam reach navigation.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class TeamsEffect : ViewModelState {
    data class OpenTeamDetails(
        val teamId: String,
        val teamName: String,
        val teamColorHex: String,
        val hasFavouriteTeam: Boolean
    ) : TeamsEffect()
}
