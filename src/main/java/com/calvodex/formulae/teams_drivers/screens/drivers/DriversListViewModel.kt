package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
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
    private val getUserDataUseCase: GetUserDataUseCase,
) : BaseViewModel() {

    /**
     * Each refresh request first shows loading and clears the old error, then fetches. mapLatest
     * cancels an unfinished fetch when a newer request arrives, so a stale result never overwrites
     * a newer one.
     */
    init {
        refreshRequests.onEach {
            setScreenState {
                (state as DriversListState).copy(
                    isLoading = true,
                    error = null
                )
            }
        }.mapLatest {
            // state is read after the fetch, so the copy starts from the latest state. On failure
            // the previous drivers list stays in place.
            when (val response = driverListUseCase.driversRepository.getDrivers()) {
                is Result.Failure -> (state as DriversListState).copy(
                    isLoading = false,
                    error = response.error
                )

                is Result.Success -> (state as DriversListState).copy(
                    isLoading = false,
                    drivers =  response.data
                )
            }
        }.flowOn(dispatcherProvider.io()).onEach { response ->
            setScreenState { response }
        }.launchIn(viewModelScope)
    }

    override fun createInitialState(): ViewModelState {
        return DriversListState()
    }

    override suspend fun handleAction(action: ViewModelAction) {
        // Any action that is not a DriversListAction fails this cast.
        when (val driversListAction = action as DriversListAction) {
            is DriversListAction.DriverClickAction -> setEffect(DriverFollowStateSupplier(driversListAction, this))
            DriversListAction.RetryAction -> refresh(true)
        }
    }
}
