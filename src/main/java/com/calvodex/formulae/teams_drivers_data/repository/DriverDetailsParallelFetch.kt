/*
 * Builds a driver's detail with stats by starting three requests at once in the caller's scope:
 * driver data for the given season, the same request with a null season, and the driver's stats.
 * Stats and the null-season data must succeed. Season data may fail; when present, it takes career
 * details from the null-season response before domain mapping.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.Result.Failure
import com.calvodex.formulae.common_domain.Result.Success
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.teams_drivers_data.response.DetailedDriverDto
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverWithStatsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DriverDetailsParallelFetch(
    private val repository: DriversRepositoryImpl,
    private val driverId: String,
    private val season: String
) {
    suspend fun CoroutineScope.fetch(): Result<DetailedDriverWithStatsEntity> {

        val mainDriverDataDeferred = async {
            safeCall { driverDataFromService(repository, driverId, season) }
        }

        val profileDataDeferred = async {
            safeCall { driverDataFromService(repository, driverId, null) }
        }

        val statsDataDeferred = async {
            safeCall {
                DriverStatsLoader(
                    repository.driverProfileMapper,
                    repository,
                    driverId
                ).invoke()
            }
        }

        // Results come back as: main driver data, stats, current-season driver data.
        val parallelResponses = safeCall {
            // The list follows this argument order, so index 0 is season data, 1 is stats and 2 is
            // the null-season request; reorder here only together with the index reads below.
            awaitAll(
                mainDriverDataDeferred,
                statsDataDeferred,
                profileDataDeferred
            )
        }

        if (parallelResponses.isError)
            return Failure(parallelResponses.errorOf)

        val results = parallelResponses.successValue
        // Each element is read by position and cast with as?, so an element that is not a Result
        // becomes null instead of throwing.
        val driverApiResult = results.getOrNull(0) as? Result<*>
        val statsApiResult = results.getOrNull(1) as? Result<*>
        val profileApiResult = results.getOrNull(2) as? Result<*>

        // If either required result failed, the first Failure in list order is returned: with
        // season data and stats both failed, the season data's error wins, though its failure
        // alone is not fatal.
        val statsData = if (profileApiResult is Success && statsApiResult is Success)
            statsApiResult.data as DriverStats
        else
            return Failure(
                results.firstOrNull { it is Failure<*> }?.errorOf ?: ErrorType.Unknown
            )

        // A failed season request does not fail the call; driverApiData becomes null and the
        // mapper receives null driver data.
        val driverApiData = driverApiResult?.let {
            when (it) {
                is Success -> {
                    val driverApiData = it.data as DetailedDriverDto
                    val profileApiData =
                        (profileApiResult.data as DetailedDriverDto).r

                    driverApiData.setCareerDetails(profileApiData)
                }

                is Failure<*> -> null
            }
        }

        val driverData = repository
            .driverInfoMapper
            .toDomain(null, driverApiData)

        return Success(
            DetailedDriverWithStatsEntity(
                driverData,
                statsData
            )
        )
    }
}
