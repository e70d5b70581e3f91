/*
 * Builds the favourite-team widget data from the team list, the signed-in user's metadata and a
 * championship id. A failed team list, a missing favourite id or an id absent from the list ends
 * in Failure. Otherwise articles and the team dashboard are fetched, and each falls back to an
 * empty value when its fetch fails, so the widget still gets Success.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity

internal suspend fun FavouriteTeamStatsNewsWidget.loadTeamStatsNews(
    teamList: Result<TeamListEntity>,
    user: UserMetadataEntity?,
    championshipId: String,
): Result<FavoriteTeamStatsNewsEntity> {
        if (teamList is Result.Failure) return Result.Failure(teamList.error)
        val teamListDto = (teamList as Result.Success).data

        // Only the first favourite id counts, and a null user, an empty list or an empty string
        // all yield Failure(Unknown).
        val favoriteTeamId = user?.favTeamId?.firstOrNull()
        if (favoriteTeamId.isNullOrEmpty()) return Result.Failure(ErrorType.Unknown)

        val teamEntity = teamListDto.teams.firstOrNull { it.id == favoriteTeamId }
            ?: return Result.Failure(ErrorType.Unknown)

        // Only the returned entity carries the mapped id, while the article and dashboard queries
        // below use the original one.
        val newTeamEntity = teamEntity.copy(id = repository.mapTeamId(teamEntity.id))

        // The tag embeds the unmapped id, so id "abc" gives "FORMULA_E_TEAM:abc", and a failed
        // article fetch leaves the list empty.
        val teamArticles = cmsUseCase.getDefaultArticles(listOf("FORMULA_E_TEAM:${teamEntity.id}"))
        val articles = when (teamArticles) {
            is Result.Success -> teamArticles.data
            else -> emptyList()
        }

        val teamDashboardEntity =
            teamsUseCase.teamsRepository.getTeamDashboard(teamEntity.id, championshipId)

        val data = when (teamDashboardEntity) {
            is Result.Success -> teamDashboardEntity.data
            else -> TeamDashboardEntity(
                id = "",
                teamName = "",
                teamStanding = 1,
                teamWins = "",
                teamPodiums = "",
                teamPoints = "",
                lastRaceStandings = listOf(),
                teamDriversStandings = listOf(),
            )
        }
        return Result.Success(FavoriteTeamStatsNewsEntity(newTeamEntity, articles, data))
    }

/**
 * The team id as the team screens and the stats item use it. The sports API and the team pages
 * share team ids, so no mapping is known in the tree: the id is kept.
 */
internal fun ServiceUrls.mapTeamId(teamId: String): String = teamId
