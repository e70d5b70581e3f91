/*
 * Runs the live hub screen. Each refresh request shows loading, fetches hub data for the
 * championship id on the IO dispatcher, loads an optional live stream, and copies the loaded
 * fields back into the state. A successful fetch starts polling, and each poll reduces its result
 * through ScreenStateUpdater. Pause cancels polling, and Resume restarts it once the first load
 * has succeeded. A second collector copies the driver radio flow into the radio fields. Reducers
 * read the live state through the companion getScreenState rather than through the argument they
 * receive.
 */
package com.calvodex.formulae.live_hub.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.autopulling.AutoPuller
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase2
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

internal class LiveHubViewModel(
    private val liveHubRaceUseCase: LiveHubUseCase2,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    private val videoPlayerUseCase: LoadVideoUseCase,
    private val analytics: AnalyticsTracker,
    private val actualDriverRadioUseCase: ActualDriverRadioUseCase,
    dispatcherProvider: DispatcherProvider,
    private val autoPulling: AutoPullingHandlerImpl,
) : BaseViewModel<LiveHubScreenState, LiveHubAction, LiveHubEvent>(), AutoPuller {
    /**
     * Only a successful fetch sets this to false. After a failure it stays true, so Resume starts
     * no polling.
     */
    private val isLoading: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    /**
     * The Predictor tab is listed before any data is known and is only dropped once a fetch
     * reports a live session.
     */
    override fun createInitialState(): LiveHubScreenState = LiveHubScreenState(
        tabList = listOf(
            LiveHubTab.BlogTab,
            LiveHubTab.TimingsTab,
            LiveHubTab.PredictorTab,
            LiveHubTab.ScheduleTab,
        ),
        data = null,
        liveStream = null,
        isLoading = true,
        error = null,
        currentTabIndex = 0,
        isRadioPlaying = false,
        driverTla = "",
    )

    init {
        // Because of mapLatest, a new refresh request cancels a fetch still in flight, so only the
        // newest result reaches the state.
        refreshRequests
            .onEach { reduceState(ShowLoadingState(this)) }
            .mapLatest {
                // On failure, tabList and liveStream keep their earlier values, and only data,
                // error and isLoading change.
                when (val result = liveHubRaceUseCase.repo.fetchLiveHub(remoteConfigUseCase.getChampionshipId())) {
                    is Result.Success -> {
                        // Keep the hub data fresh by polling every 15 seconds
                        pull(
                            initialDelay = 15000L,
                            scope = viewModelScope,
                            block = ::onPull,
                        )
                        // A failed video request gives a null liveStream but still counts as a
                        // successful load.
                        val video = loadVideoStream()
                        isLoading.value = false
                        // This copies the state as it was when the fetch finished.
                        // Only the loaded fields are applied to the current state later, so a
                        // change made between here and then, such as a tab or radio update, is kept.
                        getScreenState(this).copy(
                            isLoading = false,
                            tabList = buildList {
                                add(LiveHubTab.BlogTab)
                                add(LiveHubTab.TimingsTab)
                                // While live, the tabs are Blog, Timings and Schedule, so index 2
                                // means Schedule instead of Predictor.
                                if (!result.data.live) {
                                    add(LiveHubTab.PredictorTab)
                                }
                                add(LiveHubTab.ScheduleTab)
                            },
                            data = result.data,
                            liveStream = video,
                        )
                    }

                    is Result.Failure -> getScreenState(this).copy(
                        isLoading = false,
                        data = null,
                        error = result.error,
                    )
                }
            }
            .flowOn(dispatcherProvider.io())
            .onEach {
                // Error comes from the snapshot, which ShowLoadingState cleared, so a success
                // removes an earlier error.
                reduceState(
                    ReplaceScreenState(
                        getScreenState(this).copy(
                            isLoading = it.isLoading,
                            tabList = it.tabList,
                            data = it.data,
                            liveStream = it.liveStream,
                            error = it.error,
                        )
                    )
                )
            }
            .launchIn(viewModelScope)

        // Runs for the whole view model scope, independent of refreshes and polling.
        actualDriverRadioUseCase.actualDriverRadioRepository.getDriversFlow()
            .onEach { reduceState(UpdateRadioState(this, it)) }
            .launchIn(viewModelScope)
    }

    /**
     * A mediaId that is not a number becomes -1: "123" gives 123, "abc" gives -1. Null data or a
     * failure gives no stream.
     */
    private suspend fun loadVideoStream(): VideoPlayerVideoEntity? {
        return when (val result = videoPlayerUseCase.repository.getLiveStreamVideoWithStreamUrl(false)) {
            is Result.Success -> {
                result.data?.let {
                    val id = it.video.mediaId.toLongOrNull() ?: -1L
                    VideoPlayerVideoEntity(
                        mediaId = id,
                        videoUrlType = it.videoUrlType,
                        isLive = true,
                    )
                }
            }

            is Result.Failure -> null
        }
    }

    override suspend fun handleAction(event: LiveHubAction) {
        when (val action = event) {
            // Refresh only emits Loaded and starts no fetch here.
            LiveHubAction.Refresh -> {
                setEffect { LiveHubEvent.Loaded }
            }

            LiveHubAction.Retry -> {
                // Retry is the only action here that calls refresh.
                refresh(true)
                setEffect { LiveHubEvent.Loaded }
            }

            LiveHubAction.Dismiss -> {
                setEffect { LiveHubEvent.Dismissed }
            }

            is LiveHubAction.TabClicked -> {
                // A click stores the index from the click and asks the UI to move to that tab.
                reduceState(SetTabIndexFromSelectionState(this, action))
                setEffect { LiveHubEvent.OnTabClicked(action.index) }
            }

            is LiveHubAction.TabSelected -> {
                // A selection updates the current tab and logs the screen; an index outside the
                // list logs nothing.
                reduceState(SetCurrentTabState(this, action))
                // Analytics resolves the index against the tab list currently shown
                getScreenState(this).tabList.getOrNull(action.index)
                    ?.let {
                        analytics.trackScreen(it.analyticsEvent)
                    }
            }

            // Pause has the same effect as stopAutoPulling.
            LiveHubAction.Pause -> autoPulling.cancelPulling()
            LiveHubAction.Resume -> {
                // Polling restarts only after the first load has finished
                if (!isLoading.value) {
                    // Unlike the first start, no initial delay is passed, so the defaults of pull
                    // apply.
                    pull(
                        scope = viewModelScope,
                        block = ::onPull,
                    )
                }
            }

            is LiveHubAction.FullScreenClicked -> {
                setEffect { LiveHubEvent.OnFullScreenClicked(action.data) }
            }

            is LiveHubAction.BackFromFullScreen -> {
                setEffect { LiveHubEvent.OnBackFromFullScreen(action.data) }
            }

            is LiveHubAction.OpenExternalWebView -> {
                setEffect(OpenExternalWebViewFactory(action))
            }

            is LiveHubAction.VideoChangedFromPlayer -> {
                // Writes the stream that is already in state back through SetLiveStreamState. With
                // no stream, nothing happens.
                getScreenState(this).liveStream?.let {
                    reduceState(SetLiveStreamState(this, it))
                }
            }

            // The current driver is read after stop and clear, and the effect receives whatever
            // remains.
            LiveHubAction.Stop -> {
                actualDriverRadioUseCase.apply {
                    actualDriverRadioRepository.stop()
                    actualDriverRadioRepository.clear()
                    actualDriverRadioRepository.getCurrentDriver().also {
                        setEffect(NextDriverRadioLambda(it))
                    }
                }

            }

            is LiveHubAction.OnPlayStopRadio -> {
                // Stopping sends a null driver, and the radio flag follows action.play through
                // SetRadioPlayingState.
                val driver = if (action.play) {
                    actualDriverRadioUseCase.actualDriverRadioRepository.getCurrentDriver()
                } else null
                setEffect(PlayOrStopDriverRadioLambda(driver))
                reduceState(SetRadioPlayingState(this, action))
            }

            else -> {}
        }
    }

    /**
     * Successes and failures both go to ScreenStateUpdater, and isLoading is left unchanged.
     */
    internal suspend fun onPull() {
        val result = liveHubRaceUseCase.repo.fetchLiveHub(remoteConfigUseCase.getChampionshipId())
        reduceState(ScreenStateUpdater(this, result))
    }

    /**
     * Maps the AutoPuller parameters onto the handler, so delay becomes the interval between
     * pulls.
     */
    override fun pull(
        initialDelay: Long,
        delay: Long,
        scope: CoroutineScope,
        block: suspend () -> Unit,
    ) {
        autoPulling.pull(
            initialDelay = initialDelay,
            intervalDelay = delay,
            scope = scope,
            action = block,
        )
    }

    /**
     * Lets the owner stop polling without sending a Pause action.
     */
    fun stopAutoPulling() {
        autoPulling.cancelPulling()
    }

    companion object {
        /**
         * Gives reducer classes outside the view model access to the current state.
         */
        internal fun getScreenState(viewModel: LiveHubViewModel): LiveHubScreenState =
            viewModel.getState()
    }
}
