package com.calvodex.formulae.drivers_radio_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class DriverRadioRepositoryImpl(
    private val driversRepository: DriverRepository,
    private val driverRadioMapper: DriverRadioMapper
) {

    suspend fun getDriverRadioListParallel(): Result<List<DriverRadioEntity>> =
        coroutineScope {

            // Both fetches start together. The listOf order puts bios at index 0 and standings at
            // index 1.
            val cmsDriversData = async { getDriversBioList() }
            val sportsDriversData = async { driversRepository.fetchDriverStandings() }

            val result = safeCall {
                listOf(cmsDriversData, sportsDriversData).awaitAll()
            }

            if (result.isError()) {
                return@coroutineScope Result.Failure(result.errorOf())
            }

            val results = result.successValue()

            // Generic casts are unchecked, so only the Result type is checked, not its payload.
            val diversBios = results.firstOrNull() as? Result<List<BioEntity>>
            val driversList = results.getOrNull(1) as? Result<DriverListEntity>


            // Mapping needs both results to succeed, and it also runs inside safeCall.
            if (diversBios is Result.Success && driversList is Result.Success) {
                return@coroutineScope safeCall {
                    driverRadioMapper.toDriverRadios(diversBios.data, driversList.data)
                }
            }
            // A bios failure is reported before a standings failure because of list order. Unknown
            // is used when neither result is a Failure.
            return@coroutineScope Result.Failure(
                results.firstOrNull { it is Result.Failure }?.errorOf() ?: ErrorType.Unknown
            )
        }

}
