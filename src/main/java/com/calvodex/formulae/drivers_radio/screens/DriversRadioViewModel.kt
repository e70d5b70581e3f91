/*
 * Loads the driver radio list for the signed-in user, splits it into favourite or followed drivers
 * and all other drivers, and tracks which driver's radio is playing. One combined flow pairs the
 * current driver and user with refresh requests. Each refresh first marks the screen as loading,
 * then fetches on the io dispatcher and applies the resulting state. A second flow mirrors the
 * current driver into the state. Driver clicks and refreshes arrive as events in handleAction.
 */
package com.calvodex.formulae.drivers_radio.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DriversRadioViewModel(
    private val driverRadioUseCase: GetDriverRadioListUseCase,
    private val actualDriverRadioUseCase: ActualDriverRadioUseCase,
    private val ssoUseCase: GetCurrentUserUseCase,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel<DriverRadioScreenState, DriverRadioEvent, DriverRadioAction>() {

    init {
        // combine emits only after all three sources have emitted once. The driver and user flows
        // emit a single value, so each later refresh request reruns the fetch with those same
        // first values.
        combine(
            flow { emit(actualDriverRadioUseCase.getCurrentDriver()) },
            flow { emit(ssoUseCase()) },
            refreshRequests.onEach {
                // Before the fetch, this clears the favourite list and any old error so stale
                // items are not shown during loading.
                setScreenState {
                    currentState.copy(
                        favFollowingDriversItems = emptyList(),
                        isLoading = true,
                        error = null
                    )
                }
            },
        ) { driver, user, _ ->
            when (val driversRadioResult = driverRadioUseCase.invoke(
                FavouriteFollowingEntity(
                    user?.favDriverId,
                    user?.followDriverIds,
                    user?.favTeamId,
                    user?.followTeamIds,
                )
            )) {
                is Result.Failure -> currentState.copy(error = driversRadioResult.error, isLoading = false)
                is Result.Success -> {
                    // Sorting by driverTla before saving and partitioning keeps both lists in that
                    // order. sortedByDescending is stable, so favourites come first and the rest
                    // of the followed drivers stay in TLA order.
                    val drivers = driversRadioResult.data.sortedBy { it.driverTla }
                    actualDriverRadioUseCase.saveDrivers(drivers)

                    val (favFollowDrivers, driversList) =
                        drivers.partition { it.isFollowingOrFavourite }

                    // On failure only error and isLoading change, so the previous allDriversItems
                    // are kept.
                    currentState.copy(
                        favFollowingDriversItems = favFollowDrivers.sortedByDescending { it.isFavourite }
                            .padRows(),
                        allDriversItems = driversList.padRows(),
                        isLoading = false,
                        currentDriverId = driver?.id
                    )
                }
            }
        }.flowOn(dispatcherProvider.io()).onEach { screenStateUpdater ->
            setScreenState { screenStateUpdater }
        }.launchIn(viewModelScope)

        // A null current driver means no radio is playing, and the id is cleared.
        actualDriverRadioUseCase.observeCurrentDriver()
            .onEach { currentDriver ->
                setScreenState {
                    currentState.copy(
                        currentDriverId = currentDriver?.id,
                        isRadioPlaying = currentDriver != null
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): DriverRadioScreenState {
        return DriverRadioScreenState()
    }

    override suspend fun handleAction(action: DriverRadioEvent) {
        when (action) {
            is DriverRadioEvent.OnDriverClicked -> {
                // The selected driver is used both as the effect argument and for the state
                // update.
                val driverEntityUI = actualDriverRadioUseCase.selectDriver(action.driver)
                setEffect(DriverRadioArgsProvider(driverEntityUI))
                setScreenState(
                    ScreenStateUpdater(
                        this,
                        driverEntityUI
                    )
                )
            }

            DriverRadioEvent.OnRefresh -> {
                setEffect(DriverRadioInitialState)
            }
        }
    }

    // When the last row of four is only partly filled, inserts a null placeholder before its last items.
    private fun List<DriverRadioEntity?>.padRows(): List<DriverRadioEntity?> {
        // Example: size 6 gives remainder 2 and lastIndex 5, so null goes in at index 4, ahead of
        // the last two items. Sizes 4, 8 or 7 are returned unchanged.
        val remainder = size % 4
        return if (remainder in 1..2) {
            toMutableList().apply {
                add(lastIndex - (remainder - 1), null)
            }
        } else {
            this
        }
    }
}
