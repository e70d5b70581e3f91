package com.calvodex.formulae.standings_domain.usecase

import com.calvodex.formulae.standings_domain.repository.StandingsRepository

/**
 * Gives callers the standings repository.
 */
class StandingsUseCase(val standingsRepository: StandingsRepository)
