package com.calvodex.formulae.sports_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity

/**
 * Loads the latest current championship (the test series when the flag is set).
 */
interface BooleanSuspendSource {

    suspend fun save(needToFetchNewData: Boolean): Result<ChampionshipEntity>

}
