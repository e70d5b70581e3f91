/*
 * Loads driver details, lists and dashboards from the drivers API and turns them into domain
 * entities, returning every outcome as a Result. Details requests fetch the service record and the
 * CMS biography concurrently. Only a service failure fails the whole call, while a failed or empty
 * CMS lookup just leaves the biography out. The driver list first resolves the latest current
 * championship and then asks the service for that championship's drivers.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.repository.BooleanSuspendSource
import com.calvodex.formulae.teams_drivers_data.mapper.DetailedDriverMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverDashboardMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverListMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverStatsMapper
import com.calvodex.formulae.teams_drivers_data.service.DriversApiService
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverWithStatsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class DriversRepositoryImpl(
    private val teamsDriversService: DriversApiService,
    private val bioRepository: RelatedRepository,
    private val championshipRepository: BooleanSuspendSource,
    private val driverInfoMapper: DetailedDriverMapper,
    private val driverProfileMapper: DriverStatsMapper,
    private val driverListMapper: DriverListMapper,
    private val driverDashboardMapper: DriverDashboardMapper,
) : DriverRepository {

    /**
     * coroutineScope makes the two async children finish, or be cancelled together, before the
     * function returns. Both are awaited before either result is inspected, so the CMS lookup
     * still runs to completion when the service call fails.
     */
    override suspend fun getDriver(driverId: String, seasonId: String): Result<DetailedDriverWithStatsEntity> = coroutineScope {
        // Service details and CMS biography are loaded in parallel
        val driverDetailsDeferred = async { getDriverDataFromService(driverId, seasonId) }
        val driverCMSDeferred = async { getDriverDataFromCMS(driverId) }

        val driverDetailsFromService = driverDetailsDeferred.await()
        val driverCMSContent = driverCMSDeferred.await()

        // A CMS failure, including the "no matching entry" case from getDriverDataFromCMS, only
        // turns into a null biography here.
        val biography = when (driverCMSContent) {
            is Result.Success -> driverCMSContent.data
            is Result.Failure -> null
        }

        // The service result decides the outcome, and its error is passed through unchanged. On
        // success, the driver part goes through the details mapper with the biography, and the
        // statistics part goes through the stats mapper.
        when (driverDetailsFromService) {
            is Result.Failure -> Result.Failure(driverDetailsFromService.error)
            is Result.Success -> {
                val dto = driverDetailsFromService.data
                Result.Success(
                    DetailedDriverWithStatsEntity(
                        driverData = driverInfoMapper.toDomain(biography, dto.driver),
                        stats = DriverStatsMapper.map(dto.statistics)
                    )
                )
            }
        }
    }

    /**
     * Same concurrent fetch as getDriver, but it keeps only the driver part of the response and
     * drops the statistics.
     */
    override suspend fun fetchDriverBiography(driverId: String): Result<DetailedDriverEntity> = coroutineScope {
        // An empty season id is sent to the service because this path does not use season
        // statistics.
        val driverDetailsDeferred = async { getDriverDataFromService(driverId, "") }
        val driverCMSDeferred = async { getDriverDataFromCMS(driverId) }

        val driverDetailsFromService = driverDetailsDeferred.await()
        val driverCMSContent = driverCMSDeferred.await()

        val biography = when (driverCMSContent) {
            is Result.Success -> driverCMSContent.data
            is Result.Failure -> null
        }

        when (driverDetailsFromService) {
            is Result.Failure -> Result.Failure(driverDetailsFromService.error)
            is Result.Success -> Result.Success(
                driverInfoMapper.toDomain(biography, driverDetailsFromService.data.driver)
            )
        }
    }

    override suspend fun getDrivers(): Result<DriverListEntity> {
        // Only page 0 is requested, with a limit of 200, so a championship with more drivers than
        // that returns just the first 200.
        return this.getCurrentSeasonDriverList(200)
    }

    /**
     * The service call and the mapping both run inside safeCall, which produces the returned
     * Result.
     */
    override suspend fun getDriverDashboard(driverId: String, seasonId: String): Result<DriverDashboardEntity>{
            return safeCall {
                val response = teamsDriversService.getDriverDashboard(driverId, seasonId)
                driverDashboardMapper.map(response)
            }

    }

    private suspend fun getCurrentSeasonDriverList(limit: Int): Result<DriverListEntity> {
        // A failure to resolve the championship is returned as is, and no driver list request is
        // made.
        return when (val championshipListResponse = championshipRepository.getLatestCurrentChampionship(false)) {
            is Result.Failure -> Result.Failure(championshipListResponse.error)
            is Result.Success -> {
                val firstChampionship = championshipListResponse.data
                val page = 0
                safeCall {
                    // The championship id from the lookup scopes the list to that season's
                    // drivers.
                    val response = teamsDriversService.getDriverList(page, limit, firstChampionship.id)
                    driverListMapper.map(response)
                }
            }
        }
    }

    private suspend fun getDriverDataFromService(driverId: String, seasonId: String) =
        safeCall {
            teamsDriversService.getDriverDetails(driverId = driverId, seasonId = seasonId)
        }

    /**
     * The CMS is queried by a single tag built from the driver id, so driver "42" gives
     * "FORMULA_E_DRIVER:42". Only the first returned entry is used. An empty result becomes
     * Failure(ErrorType.Unknown), so callers treat "not found" the same as an error.
     */
    private suspend fun getDriverDataFromCMS(driverId: String): Result<BioEntity> =
        when (val result = bioRepository.getTags(listOf("FORMULA_E_DRIVER:$driverId"))) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> result.data.data.firstOrNull()?.let { Result.Success(it) }
                ?: Result.Failure(ErrorType.Unknown)
        }
}
