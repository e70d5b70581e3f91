package com.calvodex.data.repositories

import com.calvodex.domain.models.Rule
import f5.RulesService
import h5.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import m5.RulesRepository
import x4.AboutMapper

class RulesRepositoryImpl(
    private val rulesService: RulesService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), RulesRepository {
    /**
     * No strategy argument, so BaseRepository's default applies. A single key covers all rules.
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
