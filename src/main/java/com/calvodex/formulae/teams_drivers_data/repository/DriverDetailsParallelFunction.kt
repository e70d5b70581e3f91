/*
 * Fetches a driver's CMS biography and sports-service details concurrently and combines them into
 * one Result. An instance is itself a suspend function on a CoroutineScope, so the caller supplies
 * the scope that both async fetches run in. Both deferreds are awaited together, positional casts
 * recover the typed results, and the mapper runs only when both succeeded.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.teams_drivers_data.response.DetailedDriverDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DriverDetailsParallelFunction(
    private val repository: DriversRepositoryImpl,
    private val driverId: String,
) : suspend CoroutineScope.() -> Result<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        val cmsResult = scope.async { repository.getDriverDataFromCMS(driverId) }
        val sportsServiceResult = scope.async {
            safeCall { repository.getDriverDataFromSportsService(driverId) }
        }
        // List order must match the casts below: index 0 is the CMS result, index 1 the
        // sports-service result.
        val wait = safeCall { listOf(cmsResult, sportsServiceResult).awaitAll() }
        return if (wait.isError) {
            Result.Failure(wait.errorOf)
        } else {
            val results = wait.successValue
            // A failed cast gives null, which fails the Success check and routes to the failure
            // branch.
            val bio = results.firstOrNull() as? Result<BioEntity>
            val driverDto = results.getOrNull(1) as? Result<DetailedDriverDto>
            if (bio !is Result.Success || driverDto !is Result.Success) {
                // Report the first failed source, if any
                val failure = results.firstOrNull { it is Result.Failure }
                Result.Failure(failure?.errorOf ?: ErrorType.Unknown)
            } else {
                safeCall {
                    repository.driverInfoMapper.map(bio.data, driverDto.data)
                }
            }
        }
    }
}
