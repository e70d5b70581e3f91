/*
 * Receives page indices from the pager's snapshotFlow and forwards each one to the view model as
 * OnTabSelected. It reads screenState when each index arrives and drops any index emitted while
 * loading.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class DriverDetailsScrollCollector(
    private val viewModel: DriverDetailsViewModel,
    private val screenState: State<DriverDetailsScreenState>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        with(screenState.value) {
            if (isLoading.not()) {
                viewModel.setAction(DriverDetailsEvent.OnTabSelected(value))
            }
        }
    }
}
