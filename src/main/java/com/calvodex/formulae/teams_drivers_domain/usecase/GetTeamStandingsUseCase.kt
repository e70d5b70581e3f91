/*
 * Exposes a TeamRepository through a public property and defines no operations.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

class GetTeamStandingsUseCase(
    val teamsRepository: TeamRepository
) {
}
