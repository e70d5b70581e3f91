/*
 * Emits the widget's remote-config championship id as one value into the collecting flow.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.loadChampionshipId(widget: FavouriteDriverStatsNewsWidget) {
    emit(
        widget.remoteConfigUseCase.getChampionshipId()
    )
}
