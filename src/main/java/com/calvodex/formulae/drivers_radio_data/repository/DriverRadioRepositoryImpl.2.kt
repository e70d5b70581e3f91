package com.calvodex.formulae.drivers_radio_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.repository.RadioDataSource
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DriverRadioRepositoryImpl(
    private val playlistRepository: PlaylistRepository,
    private val driversRepository: DriverRepository,
    private val driverRadioMapper: DriverRadioMapper
) : RadioDataSource {
    /**
     * Both fetches start at once. If either throws, coroutineScope cancels the other. When both
     * fail, the drivers error is the one returned.
     */
    override suspend fun getDriverBios(): Result<List<DriverRadioEntity>> = coroutineScope {
        val drivers = async { driversRepository.getDrivers() }
        val driversBioList = async { getDriversBioList() }
        if (drivers.await() is Result.Failure) {
            return@coroutineScope Result.Failure((drivers.await() as Result.Failure).errorType)
        }
        if (driversBioList.await() is Result.Failure) {
            return@coroutineScope Result.Failure((driversBioList.await() as Result.Failure).errorType)
        }
        // Reached only when both results are Success, so the casts below cannot fail.
        val mappedDrivers = driverRadioMapper.mapDriversRadioResponse(
            driversBioList = (driversBioList.await() as Result.Success<List<BioEntity>>).data,
            drivers = (drivers.await() as Result.Success<List<DriverEntity>>).data
        )
        return@coroutineScope Result.Success(mappedDrivers)
    }

    /**
     * Reads only the first playlist (page 0, size 1) and keeps its Bio items. A missing playlist
     * or an empty item list becomes Failure(Unknown), not an empty Success.
     */
    private suspend fun getDriversBioList(): Result<List<BioEntity>> {
        val result = playlistRepository.getPlaylists(
            page = 0,
            size = 1,
            tags = emptyList(),
            excludedTags = emptyList(),
            title = "\"drivers-radio-playlist\"",
            slug = null,
            contentType = ContentType.Bio,
            fetchItems = true
        )
        return if (result is Result.Success) {
            // Items of any type other than BioEntity are dropped.
            val data = result.data.data.firstOrNull()?.items?.filterIsInstance<BioEntity>() ?: emptyList()
            if (data.isNotEmpty()) {
                Result.Success(data)
            } else {
                Result.Failure(ErrorType.Unknown)
            }
        } else {
            Result.Failure((result as Result.Failure).errorType)
        }
    }
}
