/*
 * Team version of the favourites view model: it fetches all teams and wraps each as
 * FavouriteEntity.Team with a logo URL built from the team id. It also gives the base
 * FavouriteListViewModel the user's first favourite team id and the stored recent ids. The base
 * init() is called from this class's init block.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FavouriteTeamsViewModel(
    private val teamListUseCase: GetTeamDetailsUseCase,
    private val sessionUseCase: GetCurrentUserUseCase,
    private val teamDataSource: ServiceUrls,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    isUserAuthorizedUseCase: IsLoggedInUseCase,
    dispatcherProvider: DispatcherProvider
) : FavouriteListViewModel<FavouriteEntity>(dispatcherProvider, isUserAuthorizedUseCase) {
    /**
     * On success each team is copied with teamLogo set to squareBadgeUrl(team.id), so the fetched
     * object is not modified, and tla is taken from teamAbbreviation; on failure the error passes
     * through unchanged.
     */
    override suspend fun loadFavourites(): Result<List<FavouriteEntity>> =
        when (val result = teamListUseCase.teamsRepository.getTeams()) {
            is Result.Success -> Result.Success(
                result.data.teams.map { team ->
                    FavouriteEntity.Team(
                        id = team.id,
                        tla = team.teamAbbreviation,
                        isFavourite = false,
                        team = team.copy(teamLogo = teamDataSource.squareBadgeUrl(team.id))
                    )
                }
            )
            is Result.Failure -> Result.Failure(result.error)
        }

    // First favourite team id of the current user, or empty.
    override fun getSearchQuery(): String? {
        // A missing user and an empty favTeamId both give "", so callers never receive null
        // despite the nullable type.
        return sessionUseCase()?.favTeamId?.firstOrNull() ?: ""
    }

    override fun getFavouriteIds(): List<String>? {
        // Same source as in FavouriteDriversViewModel: the preferences repository's recentIds,
        // returned unchanged.
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.recentIds
    }


    /**
     * Called here rather than in the base constructor, so overrides reached through init() see
     * teamListUseCase and teamDataSource already assigned.
     */
    init { init() }
}
