/*
 * Passes a team id and season straight to the repository's getTeamDetailsWithStats and returns its
 * result unchanged.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

class GetTeamResultsUseCase(private val teamsRepository: TeamRepository) {
    suspend operator fun invoke(teamId: String, season: String) =
        teamsRepository.getTeamDetailsWithStats(teamId, season)
}
