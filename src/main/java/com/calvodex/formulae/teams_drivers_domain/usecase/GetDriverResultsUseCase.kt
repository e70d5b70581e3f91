/*
 * Forwards a driver id and season id unchanged to the repository's getDriverDashboard and returns
 * whatever it yields.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository

class GetDriverResultsUseCase(private val driversRepository: DriverRepository) {
    suspend fun getDriverDashboard(driverId: String, seasonId: String) =
        driversRepository.getDriverDashboard(driverId, seasonId)
}
