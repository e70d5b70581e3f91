/*
 * Supplies FavouriteListViewModel with driver data: every driver wrapped as
 * FavouriteEntity.Driver, the current user's first favourite driver id, and the stored recent ids.
 * It calls the base init() from its own init block once the constructor properties are set.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FavouriteDriversViewModel(
    private val driverListUseCase: GetDriverDetailsUseCase,
    private val sessionUseCase: GetCurrentUserUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    isUserAuthorizedUseCase: IsLoggedInUseCase,
    dispatcherProvider: DispatcherProvider
) : FavouriteListViewModel<FavouriteEntity>(dispatcherProvider, isUserAuthorizedUseCase) {

    /**
     * Goes straight to the use case's repository. On success every driver is mapped in list order;
     * on failure the error is passed on unchanged.
     */
    override suspend fun loadFavourites(): Result<List<FavouriteEntity>> =
        when (val result = driverListUseCase.driversRepository.getDrivers()) {
            is Result.Success -> Result.Success(
                result.data.drivers.map {
                    // Every row starts with isFavourite false and keeps the whole driver entity.
                    FavouriteEntity.Driver(
                        id = it.id,
                        tla = it.tla,
                        isFavourite = false,
                        driver = it
                    )
                }
            )
            is Result.Failure -> Result.Failure(result.error)
        }


    // First favourite driver id of the current user, or empty.
    override fun getSearchQuery(): String? {
        // A missing user and an empty favDriverId both collapse to "", so this never returns null
        // despite its nullable type.
        return sessionUseCase()?.favDriverId?.firstOrNull() ?: ""
    }

    override fun getFavouriteIds(): List<String>? {
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.recentIds
    }

    /**
     * The base constructor runs before this class's properties are assigned, so calling init()
     * here means any override it reaches sees the use cases already set.
     */
    init { init() }
}
