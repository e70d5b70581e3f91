/*
 * Forwards a championship id to the session repository to get its races with their sessions.
 */
package com.calvodex.formulae.sports_domain.usecase

import com.calvodex.formulae.sports_domain.repository.SessionRepository

class RepoHolderUseCase(val repo: SessionRepository) {
    suspend fun getRacesWithSessions(championshipId: String) = repo.getRacesWithSessions(championshipId)
}
