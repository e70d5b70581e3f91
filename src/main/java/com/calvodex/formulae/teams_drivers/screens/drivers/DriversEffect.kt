package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * Sealed class representing one-time side effects emitted by the Drivers List screen.
 */
sealed class DriversEffect : ViewModelState {
    /**
     * Emitted to open a driver's detail screen.
     * @property driverId The ID of the driver to open.
     * @property teamColorHex The hex color of the team.
     * @property hasFavDriver Whether the user has a favourite driver set.
     */
    data class OpenDriverDetails(
        val driverId: String,
        val teamColorHex: String,
        val hasFavDriver: Boolean,
    ) : DriversEffect()
}
