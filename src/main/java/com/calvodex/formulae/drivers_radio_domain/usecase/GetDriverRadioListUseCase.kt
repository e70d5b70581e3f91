/*
 * Loads driver bios from the radio data source and turns each one into a DriverRadioEntity marked
 * with the user's follow and favourite state, keeping the list order.
 */
package com.calvodex.formulae.drivers_radio_domain.usecase

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.repository.RadioDataSource
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity

class GetDriverRadioListUseCase(
    private val driverRadioRepository: RadioDataSource
) {
    suspend operator fun invoke(driverFilter: FavouriteFollowingEntity?): Result<List<DriverRadioEntity>> {
        // Any result other than Success is returned as a Failure with the same error.
        return driverRadioRepository.getDriverBios().let {
            if (it is Result.Success) {
                Result.Success(it.data.map {
                    // Both flags are looked up by bioId in driverFilter; a null filter or a null
                    // id set leaves the driver neither following nor favourite.
                    DriverRadioEntity(
                        id = it.id,
                        name = it.name,
                        surname = it.surname,
                        knownName = it.knownName,
                        imageUrl = it.imageUrl,
                        radioUrl = it.radioUrl,
                        teamBackgroundColor = it.teamBackgroundColor,
                        driverTla = it.driverTla,
                        bioId = it.bioId,
                        isFollowing = driverFilter?.followingDriversIds?.contains(it.bioId) ?: false,
                        isFavourite = driverFilter?.favDriverId?.contains(it.bioId) ?: false
                    )
                })
            } else {
                Result.Failure((it as Result.Failure).error)
            }
        }
    }
}
