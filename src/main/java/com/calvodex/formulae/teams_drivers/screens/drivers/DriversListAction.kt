package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity

/**
 * Sealed class representing user-triggered events on the drivers list screen.
 */
sealed class DriversListAction : ViewModelEvent {
    /**
     * User tapped a driver in the list.
     *
     * @property driver The [DriverEntity] that was selected.
     */
    data class DriverClicked(
        val driver: DriverEntity,
    ) : DriversListAction(),
        ScopedViewModelEvent

    /** User pressed the retry button after an error. */
    object RetryAction : DriversListAction()
}
