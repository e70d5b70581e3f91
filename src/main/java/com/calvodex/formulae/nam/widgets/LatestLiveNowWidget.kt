/*
 * Supplies the live-race-now widget. toViewModel wraps a CMS entity in the Loading state, and
 * loadData returns a flow that repeatedly fetches live race data for the championship id from
 * remote config and emits one Result per round. liveNowState holds the last successful data, which
 * the flow falls back to when a fetch fails.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.LiveRaceNowEntity
import com.calvodex.formulae.nam_domain.usecase.GetLiveRaceNowDataUseCase
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

class LatestLiveNowProvider(
    private val getLiveRaceNowDataUseCase: GetLiveRaceNowDataUseCase,
    private val remoteConfigUseCase: ChampionshipIdUseCase
) : NamWidgetProcessor() {
    /**
     * Shared by every flow this provider instance returns: it starts null, is overwritten on each
     * success and is never cleared, so one widget can fall back to data fetched for another.
     */
    private val liveNowState = MutableStateFlow<LiveRaceNowEntity?>(null)
    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return LatestLiveNowData(entity, WidgetLoadState.Loading)
    }

    override fun loadData(widget: NamWidget<*>): Flow<Result<LiveRaceNowEntity>> {
        val widgetData = widget as LatestLiveNowData
        // Polls every 15 seconds; on failure the last successful data is emitted instead, if any.
        return flow {
            delay(0)
            // The loop has no exit and runs until the collecting coroutine is cancelled; the
            // championship id is read again each round.
            while (true) {
                val result = when (
                    val latestEntity = getLiveRaceNowDataUseCase(
                        remoteConfigUseCase.getChampionshipId()
                    )
                ) {
                    is Result.Success -> {
                        liveNowState.value = latestEntity.data
                        Result.Success(latestEntity.data)
                    }
                    is Result.Failure -> {
                        // Example: round one succeeds with data A and stores it, and round two
                        // fails, so Success(A) is emitted. If no round has ever succeeded, the
                        // Failure carries this fetch's error.
                        val savedData = liveNowState.value
                        savedData?.let {
                            Result.Success(it)
                        } ?: let {
                            Result.Failure(latestEntity.error)
                        }
                    }
                }
                emit(result)
                delay(15000)
            }
        }
    }

    data class LatestLiveNowData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<LiveRaceNowEntity>
    ) : NamWidget<LiveRaceNowEntity>() {
        init {
            val title = coreData.properties["title"] as String?
        }

        val entity: NamWidgetEntity
            get() = coreData


        override fun withState(state: WidgetLoadState<LiveRaceNowEntity>): NamWidget<LiveRaceNowEntity> {
            return copy(data = state)
        }
    }
}
