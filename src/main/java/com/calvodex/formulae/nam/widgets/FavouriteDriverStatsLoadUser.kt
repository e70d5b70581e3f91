/*
 * Emits the current user from the widget's SSO use case as one flow value.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.loadUser(widget: FavouriteDriverStatsNewsWidget) {
    emit(
        widget.ssoUseCase.invoke()
    )
}
