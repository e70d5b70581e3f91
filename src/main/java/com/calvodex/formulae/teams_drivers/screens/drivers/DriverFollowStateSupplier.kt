package com.calvodex.formulae.teams_drivers.screens.drivers

internal class DriverFollowStateSupplier(
    private val driversListViewModel: DriversListViewModel,
    private val action: DriversListAction
) : () -> DriversListEffect.OpenDriverEffect {
    override fun invoke(): DriversListEffect.OpenDriverEffect {
        // The casts throw unless action is a DriverClickAction and state is a
        // DriversListScreenState.
        val selectedDriver = (action as DriversListAction.DriverClickAction).driver
        val driverId = selectedDriver.driverId
        val driverColor = selectedDriver.teamEntity.teamColorHex.value()
        val userFavouriteDriver = driversListViewModel.userDataUseCase.getUserData().favouriteDriverId
        // True if the favourite id is in the loaded list; false before drivers load.
        val isUserFollowing =
            (driversListViewModel.state as DriversListScreenState).drivers?.drivers.orEmpty()
                .any { driver -> driver.driverId == userFavouriteDriver }

        return DriversListEffect.OpenDriverEffect(driverId, driverColor, isUserFollowing)
    }
}
