/*
 * Declares the domain-facing driver calls; each suspends and wraps its entity in the common Result
 * type.
 */
package com.calvodex.formulae.teams_drivers_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverWithStatsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

interface DriverRepository {
    /**
     * Returns details and stats in one entity, keyed by driver and season ids.
     */
    suspend fun getDriver(driverId: String, seasonId: String): Result<DetailedDriverWithStatsEntity>

    /**
     * Unlike the other calls, this one takes no driver or season id.
     */
    suspend fun getDrivers(): Result<DriverListEntity>

    suspend fun getDriverDashboard(driverId: String, seasonId: String): Result<DriverDashboardEntity>

    /**
     * Keyed by driver id only, and yields the detailed entity without stats.
     */
    suspend fun fetchDriverBiography(driverId: String): Result<DetailedDriverEntity>
}
