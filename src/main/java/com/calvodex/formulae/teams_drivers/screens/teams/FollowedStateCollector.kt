/*
 * Forwards each pager page index it collects to the model as TeamsEvent.OnTabSelected, reading
 * state at emit time and dropping indexes while loading.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

class FollowedStateCollector(
    private val model: TeamDetailsViewModel,
    private val state: State<TeamDetailsScreenState>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (!state.value.isLoading) {
            model.setAction(TeamsEvent.OnTabSelected(value))
        }
    }
}
