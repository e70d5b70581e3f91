/*
 * Fetches the team list for a given year and championship from the repository's teams service and
 * maps the response with the injected mapper.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity
import com.calvodex.formulae.teams_drivers_data.mapper.TeamListMapper

class CurrentSeasonTeamListFetch(
    private val teamListMapper: TeamListMapper,
    private val repository: TeamsRepositoryImpl,
    private val year: Int,
    private val limit: Int,
    private val sportsSeasonRef: ChampionshipEntity
) {

    /**
     * The class keeps no result, so each call requests the service again.
     */
    suspend operator fun invoke() =
        teamListMapper.map(
            repository.teamsService.getTeamList(year, limit, sportsSeasonRef.id)
        )
}
