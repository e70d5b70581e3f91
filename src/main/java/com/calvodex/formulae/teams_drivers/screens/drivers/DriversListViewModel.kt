/*
 * Loads the driver list into screen state. Each value from refreshRequests first sets loading with
 * no error. It then fetches drivers on the IO dispatcher and publishes the outcome with loading
 * cleared. mapLatest cancels a fetch that is still running when a newer request arrives. A driver
 * click becomes an effect, and a retry calls refresh(true).
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class DriversListViewModel(
    private val driverListUseCase: GetDriverDetailsUseCase,
    private val dispatcherProvider: DispatcherProvider,
    val getUserDataUseCase: GetUserDataUseCase,
) : BaseViewModel<DriversListScreenState, DriversListAction, DriversEffect>() {

    init {
        refreshRequests.onEach {
            setScreenState {
                state.copy(
                    isLoading = true,
                    error = null
                )
            }
        }.mapLatest {
            // A failure keeps the drivers already loaded and only sets the error. A success
            // replaces the drivers and leaves error as the loading step set it, which is null.
            when (val response = driverListUseCase.driversRepository.getDrivers()) {
                is Result.Failure -> state.copy(
                    isLoading = false,
                    error = response.error
                )

                is Result.Success -> state.copy(
                    isLoading = false,
                    drivers =  response.data
                )
            }
        }.flowOn(dispatcherProvider.io()).onEach { response ->
            setScreenState { response }
        }.launchIn(viewModelScope)
    }

    override fun createInitialState(): DriversListScreenState {
        return DriversListScreenState()
    }

    override suspend fun handleAction(action: DriversListAction) {
        when (val driversListAction = action) {
            is DriversListAction.DriverClicked -> setEffect(DriverFollowStateSupplier(this, driversListAction))
            DriversListAction.RetryAction -> refresh(true)
        }
    }
}
