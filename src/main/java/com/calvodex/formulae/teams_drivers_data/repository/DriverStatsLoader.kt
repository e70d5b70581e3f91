/*
 * Loads one driver's stats by requesting them by id from the repository's drivers service and
 * converting the response with the stats mapper.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.teams_drivers_data.mapper.DriverStatsMapper
import com.calvodex.formulae.teams_drivers_domain.entity.DriverStats

class DriverStatsLoader(
    private val mapper: DriverStatsMapper,
    private val repository: DriversRepositoryImpl,
    private val driverId: String
) {
    suspend operator fun invoke(): DriverStats =
        mapper.toStats(
            repository.teamsDriversService.getDriverStats(driverId)
        )
}
