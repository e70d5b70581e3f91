package com.calvodex.formulae.races.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.StringFormatter
import com.calvodex.formulae.common_data.DispatcherProvider2
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.usecase.RaceUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Drives the race detail screen. It loads one race from the "race_id" saved-state argument on each
 * refresh and maps user actions to state changes or side effects.
 */
class RaceDetailViewModel(
    private val repository: ServiceUrls,
    private val resourceProvider: StringFormatter,
    private val analytics: AnalyticsTracker,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    private val getRaceDetailsUseCase: RaceUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider2,
) : BaseViewModel<RaceDetailScreenState, RacesAction, SideEffect>() {

    private var currentSeasonId: String? = null
    /**
     * Stops the initial-tab analytics from running again on later successful refreshes.
     */
    private var tabTracked: Boolean = false

    override fun createInitialState(): RaceDetailScreenState = RaceDetailScreenState(
        tabs = listOf(
            RacesTab.Schedule,
        )
    )

    init {
        // Each request first shows loading and clears any error. mapLatest cancels a load still
        // running when a newer request arrives. flowOn moves these upstream steps to the io
        // dispatcher, while the resulting state is applied in viewModelScope.
        refreshRequests
            .onEach { setScreenState { getState().copy(isLoading = true, error = null) } }
            .mapLatest { loadRaceDetail() }
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    private suspend fun loadRaceDetail(): RaceDetailScreenState {
        currentSeasonId = remoteConfigUseCase.getChampionshipId()
        // A missing "race_id" argument throws here instead of producing an error state.
        val raceId = savedStateHandle.get<String>("race_id") ?: throw NullPointerException("PARAM_RACE_ID null")

        return when (val detail = getRaceDetailsUseCase.getRaceDetails(raceId)) {
            is Result.Success -> {
                // Track the initial tab (schedule tab)
                if (!tabTracked) {
                    trackTabAnalytics(0)
                    // Set after the first successful load, so later loads skip this block.
                    tabTracked = true
                }

                // Copying the current state keeps fields such as selectedTabIndex across reloads.
                uiState.value.copy(
                    data = detail.data,
                    isLoading = false,
                )
            }

            is Result.Failure -> uiState.value.copy(
                isLoading = false,
                error = detail.error
            )
        }
    }

    override suspend fun handleAction(action: RacesAction) {
        when (action) {
            is RacesAction.TabClicked -> {
                setScreenState { getState().copy(selectedTabIndex = action.index) }
                setEffect{ SideEffect.ScrollToTab(action.index)
                }
            }

            is RacesAction.TabSelected -> trackTabAnalytics(action.index)
            is RacesAction.ScreenLoaded -> setScreenState { getState().copy(isLoading = true) }
            is RacesAction.ErrorDismissed -> setScreenState { getState().copy(error = null) }
            is RacesAction.RefreshRequested -> setEffect {
                // The path is appended with no separator, so baseShopUrl is expected to end with
                // "/".
                SideEffect.LaunchUrl(
                    "${repository.baseShopUrl}news-detail/streams-help-page",
                    analytics.params()
                )
            }

            is RacesAction.RetryRequested -> setEffect {
                SideEffect.LaunchUrl(
                    "${repository.baseShopUrl}faq-ticket-info/ticket-details",
                    analytics.params()
                )
            }

            is RacesAction.RaceCenterClick -> setEffect {
                SideEffect.LaunchUrl(
                    action.raceCenterUrl,
                    analytics.params()
                )
            }

            is RacesAction.BackPressed -> setEffect {
                SideEffect.LaunchUrl(
                    "${repository.baseShopUrl}newsletter-sign-up/start",
                    analytics.params()
                )
            }

            is RacesAction.DismissRequested -> setEffect { SideEffect.DismissModalSheet }
            is RacesAction.OnScheduleActionClick -> setEffect {
                // The url is null when no data is loaded or no schedule action has this id. With
                // duplicate ids the first match wins.
                SideEffect.LaunchUrl(
                    getState().data?.scheduleActions?.find { it.id == action.actionId }?.url,
                    analytics.params()
                )
            }

            // Showing the screen triggers a load. ScreenLoaded only sets the loading flag.
            RacesAction.ScreenShown -> refresh(true)

            else -> Unit
        }
    }

    /**
     * Does nothing until race data is in state.
     */
    private fun trackTabAnalytics(index: Int) {
        val data = getState().data
        val race = data?.race ?: return
        // Branch keys are positions in this list, and a tab not listed here has indexOf -1.
        val tabs = listOf(RacesTab.Schedule)

        when (index) {
            tabs.indexOf(RacesTab.Schedule) -> {
                analytics.trackScreen(
                    AnalyticsEvent2.RacesScheduleTab(
                        raceName = race.name,
                        raceRound = race.sequence.toString()
                    )
                )
            }

            tabs.indexOf(RacesTab.TrackInfo) -> {
                analytics.trackScreen(
                    AnalyticsEvent2.RacesTrackInfoTab(
                        raceName = race.name,
                        raceRound = race.sequence.toString()
                    )
                )
            }

            tabs.indexOf(RacesTab.Media) -> {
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
