/*
 * Loads and holds the state of a race detail screen. Each item from refreshRequests first marks
 * the state as loading. loadRaceDetail then runs on the IO dispatcher through mapLatest, so a
 * newer refresh cancels a load still running, and the state it returns replaces the screen state.
 * The ScreenShown action starts that path by calling refresh(true). Other actions either change
 * the state directly or emit effects built by the factory classes.
 */
package com.calvodex.formulae.races.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.StringFormatter
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.usecase.RaceUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class RaceDetailViewModel(
    val repository: ServiceUrls,
    val resourceProvider: StringFormatter,
    private val analytics: AnalyticsTracker,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    private val getRaceDetailsUseCase: RaceUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<RaceDetailScreenState, RacesAction, RaceDetailEffect>() {

    /**
     * Overwritten with the championship id at the start of every load, before the race is fetched.
     */
    var seasonId: String? = null
    /**
     * Stays true for the life of the ViewModel once set, so the schedule tab is tracked on the
     * first successful load only and never again on later refreshes.
     */
    private var tabTracked: Boolean = false

    override fun createInitialState(): RaceDetailScreenState = RaceDetailScreenState(
        tabList = listOf(
            RacesTab.Schedule.INSTANCE,
        )
    )

    init {
        refreshRequests
            .onEach { setScreenState { getState().copy(isLoading = true, error = null) } }
            .mapLatest { loadRaceDetail() }
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    private suspend fun loadRaceDetail(): RaceDetailScreenState {
        seasonId = remoteConfigUseCase.getChampionshipId()
        // A missing race_id throws here before any fetch, so that case never reaches the Failure
        // branch below.
        val raceId = savedStateHandle.get<String>("race_id") ?: throw NullPointerException("PARAM_RACE_ID null")

        return when (val detail = getRaceDetailsUseCase.getRaceDetails(raceId)) {
            is Result.Success -> {
                // Track the initial tab (schedule tab)
                if (!tabTracked) {
                    // The data must be in the state before trackTabAnalytics(0) runs, because that
                    // method reads the race from getState().data and returns without tracking when
                    // it is null.
                    setScreenState { getState().copy(data = detail.data) }
                    trackTabAnalytics(0)
                    tabTracked = true
                }

                // Copies from the state as it is when the load ends, so a tab index changed during
                // the load is kept; the collector in init then applies this value.
                getState().copy(
                    data = detail.data,
                    isLoading = false,
                )
            }

            is Result.Failure -> getState().copy(
                isLoading = false,
                error = detail.error
            )
        }
    }

    override suspend fun handleAction(action: RacesAction) {
        when (action) {
            is RacesAction.TabClicked -> {
                setScreenState { getState().copy(currentTabIndex = action.index) }
                setEffect(ErrorActionFactory(action))
            }

            is RacesAction.TabSelected -> trackTabAnalytics(action.index)
            is RacesAction.ScreenLoaded -> setScreenState { getState().copy(isLoading = true) }
            is RacesAction.RefreshRequested -> setEffect(WaysToWatchEffectFactory(this))
            is RacesAction.RetryRequested -> setEffect(TicketInfoEffectFactory(this))
            is RacesAction.RaceCenterClick -> setEffect(RaceCenterEffectFactory(action))
            is RacesAction.BackPressed -> setEffect(NewsletterEffectFactory(this))
            is RacesAction.DismissRequested -> setEffect { RaceDetailEffect.DismissEffect }
            is RacesAction.OnScheduleActionClick -> setEffect(RaceDetailActionFactory(action, this))

            // Action types not listed here fall through to else and are ignored.
            RacesAction.ScreenShown -> refresh(true)

            else -> Unit
        }
    }

    private fun trackTabAnalytics(index: Int) {
        // Returns without tracking when no race has loaded yet, for example while the first load
        // is still running.
        val data = getState().data
        val race = data?.race ?: return
        val tabs = listOf<RacesTab>(RacesTab.Schedule.INSTANCE)

        // Branches are checked in order against positions in the one-item tabs list, so index 0
        // tracks the schedule tab; an index that matches no branch tracks nothing.
        when (index) {
            tabs.indexOf(RacesTab.Schedule.INSTANCE) -> {
                analytics.trackScreen(
                    AnalyticsEvent2.RacesScheduleTab(
                        raceName = race.name,
                        raceRound = race.sequence.toString()
                    )
                )
            }

            tabs.indexOf(RacesTab.TrackInfo.INSTANCE) -> {
                analytics.trackScreen(
                    AnalyticsEvent2.RacesTrackInfoTab(
                        raceName = race.name,
                        raceRound = race.sequence.toString()
                    )
                )
            }

            tabs.indexOf(RacesTab.Media.INSTANCE) -> {
                analytics.trackScreen(
                    AnalyticsEvent2.RacesMediaTab(
                        raceName = race.name,
                        raceRound = race.sequence.toString()
                    )
                )
            }
        }
    }

    internal companion object
}
