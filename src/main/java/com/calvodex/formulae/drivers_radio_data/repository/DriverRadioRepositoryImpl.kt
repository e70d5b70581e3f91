/*
 * Loads the driver radio list by fetching CMS bios from a playlist and the sports driver list
 * concurrently, then handing both to DriverRadioMapper. The two public methods differ only in how
 * failures are gathered and reported. Both depend on getDriversBioList, which turns an empty
 * playlist into a failure.
 */
package com.calvodex.formulae.drivers_radio_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.repository.RadioDataSource
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class DriverRadioRepositoryImpl(
    private val playlistRepository: PlaylistRepository,
    private val driversRepository: DriverRepository,
    private val driverRadioMapper: DriverRadioMapper
) : RadioDataSource {
    /**
     * Both requests start before either is awaited, so they run concurrently. Calling await again
     * on the same Deferred returns the same result.
     */
    override suspend fun getDriverBios(): Result<List<DriverRadioEntity>> = coroutineScope {
        val drivers = async { driversRepository.getDrivers() }
        val driversBioList = async { getDriversBioList() }
        // The driver list is checked first, so its error is the one returned when both requests
        // fail.
        if (drivers.await() is Result.Failure) {
            return@coroutineScope Result.Failure((drivers.await() as Result.Failure).error)
        }
        if (driversBioList.await() is Result.Failure) {
            return@coroutineScope Result.Failure((driversBioList.await() as Result.Failure).error)
        }
        val mappedDrivers = driverRadioMapper.toDriverRadios(
            (driversBioList.await() as Result.Success<List<BioEntity>>).data,
            (drivers.await() as Result.Success<DriverListEntity>).data
        )
        return@coroutineScope Result.Success(mappedDrivers)
    }

    suspend fun getDriverRadioListParallel(): Result<List<DriverRadioEntity>> =
        coroutineScope {

            val cmsDriversData = async { getDriversBioList() }
            val sportsDriversData = async { driversRepository.getDrivers() }

            // Both requests are awaited together inside safeCall, and the outcome is checked with
            // isError before any results are read.
            val result = safeCall {
                listOf(cmsDriversData, sportsDriversData).awaitAll()
            }

            if (result.isError) {
                return@coroutineScope Result.Failure(result.errorOf)
            }

            val results = result.successValue

            // awaitAll returns results in the order of its input list, so index 0 holds the bios
            // and index 1 holds the driver list.
            val diversBios = results.firstOrNull() as? Result<List<BioEntity>>
            val driversList = results.getOrNull(1) as? Result<DriverListEntity>


            if (diversBios is Result.Success && driversList is Result.Success) {
                return@coroutineScope safeCall {
                    driverRadioMapper.toDriverRadios(diversBios.data, driversList.data)
                }
            }
            // Here at least one result is not a Success. The first Failure in the list is
            // reported, with bios ahead of drivers, and ErrorType.Unknown is used if none is
            // found.
            return@coroutineScope Result.Failure(
                results.firstOrNull { it is Result.Failure }?.errorOf ?: ErrorType.Unknown
            )
        }

    /**
     * Requests Bio content matching the quoted drivers-radio-playlist string and uses only the
     * first playlist returned.
     */
    private suspend fun getDriversBioList(): Result<List<BioEntity>> {
        val result = playlistRepository.getPlaylists(
            0,
            1,
            emptyList(),
            emptyList(),
            "\"drivers-radio-playlist\"",
            null,
            ContentType.Bio,
            true
        )
        return if (result is Result.Success) {
            // Non-Bio items are dropped: a first playlist holding three items, two of them
            // BioEntity, yields a list of two. No playlists, or no bios in the first one, gives an
            // empty list.
            val data = result.data.data.firstOrNull()?.items?.filterIsInstance<BioEntity>() ?: emptyList()
            if (data.isNotEmpty()) {
                Result.Success(data)
            } else {
                // An empty bio list is reported as a failure, so the mapper is never called with
                // no bios.
                Result.Failure(ErrorType.Unknown)
            }
        } else {
            Result.Failure((result as Result.Failure).error)
        }
    }
}
