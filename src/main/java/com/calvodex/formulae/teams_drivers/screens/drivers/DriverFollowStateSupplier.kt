/*
 * Builds the effect that opens a driver's details screen from a click action. It reads the user's
 * favourite driver id and the view model's list state only when invoked, so it uses the latest
 * values at that moment.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

internal class DriverFollowStateSupplier(
    private val driversListViewModel: DriversListViewModel,
    private val action: DriversListAction
) : () -> DriversEffect.OpenDriverDetails {
    override fun invoke(): DriversEffect.OpenDriverDetails {
        // The cast throws unless action is a DriverClicked.
        val selectedDriver = (action as DriversListAction.DriverClicked).driver
        val driverId = selectedDriver.id
        val driverColor = selectedDriver.teamEntity.teamColorHex.backgroundColor
        val userFavouriteDriver = driversListViewModel.getUserDataUseCase().favDriverId
        // This is true when any loaded driver has the favourite id, not only the clicked one. A
        // null list becomes empty and gives false.
        val isUserFollowing =
            driversListViewModel.state.drivers?.drivers.orEmpty()
                .any { driver -> driver.id == userFavouriteDriver }

        return DriversEffect.OpenDriverDetails(driverId, driverColor, isUserFollowing)
    }
}
