/*
 * Emits the drivers result from the widget's driver repository as one value into the collecting
 * flow.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.loadDrivers(widget: FavouriteDriverStatsNewsWidget) {
    emit(
        widget.driverListUseCase.driversRepository.getDrivers()
    )
}
