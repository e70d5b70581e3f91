package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current user once. It becomes combine's user argument.
 */
internal suspend fun FlowCollector<Any?>.loadDataStep2(widget: FavouriteDriverStatsNewsWidget) {
    emit(
        widget.ssoUseCase.invoke()
    )
}
