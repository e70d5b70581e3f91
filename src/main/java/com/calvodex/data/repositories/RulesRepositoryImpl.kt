/*
 * Serves the rule list by merging a cached list with the network response through
 * processCacheAndResponseForList, wrapped in a Flowable with buffering backpressure.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.Rule
import com.calvodex.data.remote.services.RulesService
import com.calvodex.data.cache.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.calvodex.domain.repositories.RulesRepository
import com.calvodex.mappers.AboutMapper

class RulesRepositoryImpl(
    private val rulesService: RulesService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), RulesRepository {
    /**
     * No strategy argument is passed here, so the helper's default strategy applies.
     */
    override fun getRules(): Flowable<List<Rule>> {
        return Flowable.create(
            processCacheAndResponseForList(
                cacheStore.getRules(),
                rulesService.getRules(),
                AboutMapper.rulesCacheKey()
            ),
            BackpressureStrategy.BUFFER
        )
    }
}
