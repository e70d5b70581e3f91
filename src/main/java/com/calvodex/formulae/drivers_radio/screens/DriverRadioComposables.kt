/*
 * Builds the lazy grid items for the driver radio list from a DriverRadioScreenState and forwards
 * user events through onEvent. Three private lambdas render DriversRadioContent with fixed sample
 * states: a filled list, the default state and an error state. While loading, the grid shows
 * placeholder skeletons; otherwise it shows an optional favourites section followed by the
 * all-drivers section, both built by driverItems with the same current driver and playing flag.
 */
package com.calvodex.formulae.drivers_radio.screens

import com.calvodex.formulae.drivers_radio.components.showSkeleton
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.R
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.ErrorType

/**
 * Sample of 23 drivers with ids 1 to 23; the tenth field is true only for ids 1 to 4, and the
 * eleventh only for id 1.
 */
private val previewDrivers: @Composable () -> Unit = {
    DriversRadioContent(
        state = DriverRadioScreenState(
            favFollowingDriversItems = (1..23).map { index ->
                DriverRadioEntity(
                    index.toLong(),
                    "Test $index",
                    "",
                    "",
                    "https://cms.example/widgets/d1/00/d100e079a2b99934/1009299_1642580492.1866.jpg",
                    "",
                    "ffffff",
                    "TES",
                    "",
                    index < 5,
                    index == 1
                )
            },
            isLoading = false,
        ),
        onEvent = NoOpEventHandler
    )
}

/**
 * The default state has isLoading true, so this renders the loading branch rather than an empty
 * list.
 */
private val previewEmpty: @Composable () -> Unit = {
    DriversRadioContent(
        state = DriverRadioScreenState(),
        onEvent = NoOpEventHandlerSecond,
    )
}

/**
 * Sets isLoading false so the error value is not hidden behind the loading default.
 */
private val previewError: @Composable () -> Unit = {
    DriversRadioContent(
        state = DriverRadioScreenState(isLoading = false, error = ErrorType.Unknown),
        onEvent = NoOpEventHandlerThird
    )
}

internal fun LazyGridScope.driversRadioItems(
    state: DriverRadioScreenState,
    onEvent: (DriverRadioEvent) -> Unit,
) {
    // Only isLoading and the two lists decide what is emitted; error is not read here.
    when {
        state.isLoading -> {
            // A fixed count of 10 skeleton cells, independent of how many drivers will load.
            items(count = 10) { showSkeleton() }
        }

        else -> {
            // The favourites header and items appear only when that list has at least one entry.
            if (state.favFollowingDriversItems.isNotEmpty()) {
                driverItems(
                    drivers = state.favFollowingDriversItems,
                    currentDriverId = state.currentDriverId,
                    isRadioPlaying = state.isRadioPlaying,
                    label = ofResource(R.string.your_drivers_text),
                    onEvent = onEvent
                )
            }

            // Emitted unconditionally, so an empty allDriversItems still reaches driverItems.
            driverItems(
                drivers = state.allDriversItems,
                currentDriverId = state.currentDriverId,
                isRadioPlaying = state.isRadioPlaying,
                label = ofResource(R.string.all_driver_text),
                onEvent = onEvent
            )
        }
    }
}
