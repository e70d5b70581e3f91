/*
 * Fetches the championship list and reduces it to the one active championship, mirroring that
 * choice into stored state. The list comes from the base repository's network-first flow and is
 * cut to its first emission. An empty list is rejected, and an ACTIVE entry's id and number are
 * then stored, or cleared when none is active.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.domain.exceptions.UnexpectedException
import com.calvodex.domain.models.Championship
import com.calvodex.domain.models.ChampionshipStatusType
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.calvodex.mappers.AboutMapper
import com.calvodex.domain.repositories.ChampionshipsRepository
import com.calvodex.data.remote.services.ChampionshipsService

class ChampionshipsRepositoryImpl(
    private val championshipsService: ChampionshipsService,
    private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
    private val cacheStore: CacheStore
): BaseRepository(cacheStore), ChampionshipsRepository {

    override fun getChampionships(): Single<Championship> {
        // firstOrError takes one list: the service response, or a cached list if the request
        // fails; completing with nothing becomes an error.
        return Flowable.create(
            processCacheAndResponseForList(
                cacheSource = cacheStore.get(),
                responseSource = championshipsService.championships(),
                tag = AboutMapper.cacheKey(),
                strategy = RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        ).firstOrError()
            .map { championshipList ->
                if(championshipList.isEmpty()) throw UnexpectedException("Found no championships from response")
                // Only the first ACTIVE entry is chosen, so statuses [OFF_SEASON, ACTIVE, ACTIVE]
                // pick the second element, and no active entry gives null.
                val championship = championshipList.firstOrNull { championship -> championship.status == ChampionshipStatusType.ACTIVE }
                storeChampionship(championship)
                championship ?: Championship(
                    "",
                    "",
                    -1,
                    ChampionshipStatusType.OFF_SEASON
                )
            }
    }

    /**
     * A match stores its id and number, while null clears the stored active championship so an
     * older one does not linger.
     */
    private fun storeChampionship(championship: Championship?) {
        championship?.let {
            storedActiveChampionshipUseCase.storeChampionshipId(championshipId = it.id)
            storedActiveChampionshipUseCase.storeChampionshipNumber(championshipNumber = it.championshipNumber)
        } ?: run {
            storedActiveChampionshipUseCase.clearActiveChampionship()
        }
    }
}
