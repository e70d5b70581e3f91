package com.calvodex.formulae.standings_domain.usecase

import com.calvodex.formulae.standings_domain.repository.StandingsRepository

/**
 * Holds the standings repository and declares no members of its own.
 */
class StandingsSelectionUseCase(private val standingsRepository: StandingsRepository)
