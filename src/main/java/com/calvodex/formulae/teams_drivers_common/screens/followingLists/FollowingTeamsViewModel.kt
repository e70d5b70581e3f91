/*
 * Builds the team version of the following list for the shared FollowingListViewModel base. It
 * loads all teams, flags the one matching the current user's first favourite team id, and wraps a
 * copy of each team as a FavouriteEntity.Team. Followed team ids come from a use case. The search
 * query and preselected ids are read from the preselection repository, using secondaryId where the
 * driver screen uses primaryId.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.ResetPasswordUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

internal class FollowingTeamsViewModel(
    private val teamListUseCase: GetTeamDetailsUseCase,
    private val userUseCase: GetCurrentUserUseCase,
    private val teamPreferences: ServiceUrls,
    private val getUserFollowingTeamsUseCase: ResetPasswordUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    isUserAuthorizedUseCase: IsLoggedInUseCase,
    dispatcherProvider: DispatcherProvider,
) : FollowingListViewModel<FavouriteEntity>(
    isUserAuthorizedUseCase = isUserAuthorizedUseCase,
    dispatcherProvider = dispatcherProvider,
    preSelectedTeamDriverPreferencesUseCase = preSelectedTeamDriverPreferencesUseCase
) {
    override suspend fun getDriverTeamList(): Result<List<FavouriteEntity>> {
        // Only the first favTeamId entry counts: with favTeamId ["a", "b"], only team a is
        // flagged; a null user or an empty list leaves favouriteId null.
        val favouriteId = userUseCase()?.favTeamId?.firstOrNull()
        // A failure is rebuilt around the same error so it fits the List<FavouriteEntity> type.
        return when (val result = teamListUseCase.teamsRepository.getTeams()) {
            is Result.Failure -> Result.Failure(result.error)

            is Result.Success -> {
                val favouriteEntity = result.data.teams.map {
                    // The arguments are the team id, its abbreviation, the favourite flag and the
                    // modified team copy.
                    FavouriteEntity.Team(
                        it.id,
                        it.teamAbbreviation,
                        it.id == favouriteId,
                        // each team's logo is replaced by its square badge URL
                        it.copy(teamLogo = teamPreferences.squareBadgeUrl(it.id))
                    )
                }
                Result.Success(favouriteEntity)
            }
        }
    }

    override suspend fun getFollowingDriverTeamList(): List<String> {
        // A null from the use case becomes an empty list.
        return getUserFollowingTeamsUseCase() ?: emptyList()
    }

    override fun getSearchQuery(): String? {
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.secondaryId
    }

    override fun getPreselectedIds(): List<String>? {
        return preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.recentIds
    }

    /**
     * Init runs after the constructor properties are set, so teamListUseCase and the rest are
     * ready for the overrides.
     */
    init {
        startObserving()
    }
}
