/*
 * Wraps a TeamRepository in a public property and defines no operations.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

class GetTeamsUseCase(
    val teamsRepository: TeamRepository,
) {
}
