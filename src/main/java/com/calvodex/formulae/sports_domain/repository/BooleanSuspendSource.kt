package com.calvodex.formulae.sports_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity

/**
 * The current championship, read from a suspend function, so callers must run inside a coroutine.
 */
interface BooleanSuspendSource {

    suspend fun getLatestCurrentChampionship(forceRefresh: Boolean): Result<ChampionshipEntity>

}
