package com.calvodex.formulae.video_hub.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common_data.DispatcherProvider2
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.nam.base.NamViewModel
import com.calvodex.formulae.nam.base.NamWidget
import com.google.common.collect.u
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class VideoHubViewModel(
    dispatcherProvider: DispatcherProvider2,
    getNamUseCase: GetNamUseCase,
    widgetProvider: u<*>,
) : NamViewModel<VideoHubAction, VideoHubScreenState, VideoHubEffect>(widgetProvider, dispatcherProvider) {

    /**
     * Loading state is set before each fetch. mapLatest cancels a fetch still running when a newer
     * refresh arrives, so an older result never overwrites a newer one. The use case runs on the
     * IO dispatcher, and collection stops when viewModelScope is cancelled.
     */
    init {
        // Reload the page content whenever a refresh is requested
        refreshSubject
            .onEach { setState { copy(isLoading = true) } }
            .mapLatest { onNamLoaded(getNamUseCase()) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    override fun getWidgetStates(): List<NamWidget<*>> = getState().widgetDataList

    override fun createInitialState() = VideoHubScreenState()

    override fun createScreenState(
        newWidgetList: List<NamWidget<*>>,
        errorType: ErrorType?,
    ): VideoHubScreenState {
        // Only the error and widget list are replaced; every other field is carried over from the
        // current state. A null errorType clears any earlier error.
        return getState().copy(
            screenErrorType = errorType,
            widgetDataList = newWidgetList,
        )
    }

    override suspend fun handleAction(action: VideoHubAction) {
        when (action) {
            VideoHubAction.Init -> {
                // Starts loading by emitting on refreshSubject, which the init block collects.
                refresh(true)
            }

            is VideoHubAction.ViewAll -> {
                // Passes a function object instead of a lambda; ShowModalAction builds the
                // OpenAllVideos effect from the ViewAll fields.
                setEffect(ShowModalAction(action))
            }

            is VideoHubAction.VideoClick -> {
                setEffect { VideoHubEffect.OpenVideo(action.videoId) }
            }

            is VideoHubAction.WidgetClick -> {
                setEffect { VideoHubEffect.Navigate(action.destination) }
            }
        }
    }
}
