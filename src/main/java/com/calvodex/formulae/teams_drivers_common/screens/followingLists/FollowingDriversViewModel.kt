/*
 * Builds the driver version of the following list for the shared FollowingListViewModel base. It
 * loads all drivers, flags the one matching the current user's first favourite driver id, and
 * wraps each as a FavouriteEntity.Driver. Followed ids come from a use case; the search query and
 * preselected ids come from the preselection repository.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.ForgotPasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

internal class FollowingDriversViewModel(
    private val driverListUseCase: GetDriverDetailsUseCase,
    private val userUseCase: GetCurrentUserUseCase,
    private val getUserFollowingDriversUseCase: ForgotPasswordUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    isUserAuthorizedUseCase: IsLoggedInUseCase,
    dispatcherProvider: DispatcherProvider,
) : FollowingListViewModel<FavouriteEntity>(
    isUserAuthorizedUseCase = isUserAuthorizedUseCase,
    dispatcherProvider = dispatcherProvider,
    preSelectedTeamDriverPreferencesUseCase = preSelectedTeamDriverPreferencesUseCase
) {
    override suspend fun getDriverTeamList(): Result<List<FavouriteEntity>> {
        // Only the first favDriverId entry counts: with favDriverId ["x", "y"], only driver x is
        // flagged; a null user or an empty list makes favouriteId null.
        val favouriteId = userUseCase()?.favDriverId?.firstOrNull()
        // A failure is rebuilt around the same error to fit the List<FavouriteEntity> type, and an
        // empty driver list gives an empty success.
        return when (val result = driverListUseCase.driversRepository.getDrivers()) {
            is Result.Failure -> Result.Failure(result.error)

            is Result.Success -> {
                val favouriteEntity = result.data.drivers
                    .map { FavouriteEntity.Driver(it.id, it.tla, it.id == favouriteId, it) }
                Result.Success(favouriteEntity)
            }
        }
    }

    override suspend fun getFollowingDriverTeamList(): List<String> {
        // A null from the use case becomes an empty list.
        return getUserFollowingDriversUseCase() ?: emptyList()
    }

    override fun getSearchQuery(): String? {
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.primaryId
    }

    override fun getPreselectedIds(): List<String>? {
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.recentIds
    }

    /**
     * Init runs after the constructor properties are assigned, so the overrides can use them once
     * startObserving runs.
     */
    init {
        startObserving()
    }
}
