package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

/**
 * This string is later passed as the championship id to getTeamDashboard.
 */
internal suspend fun FavouriteTeamStatsNewsWidget.emitChampionshipId(collector: FlowCollector<String>) {
    val result = remoteConfigUseCase.getChampionshipId()
    collector.emit(result)
}
