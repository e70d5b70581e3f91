/*
 * Fetches the team list from the team repository and emits that Result unchanged, Failure
 * included, as the collector's single value.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FavouriteTeamStatsNewsWidget.emitTeams(collector: FlowCollector<Result<TeamListEntity>>) {
    val result = teamListUseCase.teamsRepository.getTeams()
    collector.emit(result)
}
