package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

/**
 * This string is later passed as the title to getTeamDashboard.
 */
internal suspend fun FavouriteTeamStatsNewsWidget.loadDataTitleContinuation(collector: FlowCollector<String>) {
    val result = remoteConfigUseCase()
    collector.emit(result)
}
