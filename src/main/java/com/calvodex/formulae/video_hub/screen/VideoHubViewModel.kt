/*
 * Drives the video hub page as a NamViewModel whose state holds a widget list and an error. In its
 * init block, each refresh request passes through a loading step and then a widget load on the IO
 * dispatcher. createScreenState replaces only the error and the widget list on a copy of the
 * current state, so every other field is kept. handleAction reloads on Refresh and turns each of
 * the other VideosEvent cases into an effect.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.nam.base.NamViewModel
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetController
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class VideoHubViewModel(
    dispatcherProvider: DispatcherProvider,
    getNamUseCase: GetNamUseCase,
    widgetProvider: Map<String, @JvmSuppressWildcards Provider<NamWidgetController<*, *>>>,
) : NamViewModel<VideoHubScreenState, VideosEvent, VideosAction>(widgetProvider, dispatcherProvider) {

    /**
     * mapLatest cancels an unfinished widget load when a newer refresh arrives. flowOn moves both
     * the loading step and the load onto the IO dispatcher, and the collection stops when
     * viewModelScope is cancelled.
     */
    init {
        // Reload the page content whenever a refresh is requested
        refreshRequests
            .onEach { LoadingStateCoroutine(this)(it) }
            .mapLatest { LoadWidgetsCoroutine(getNamUseCase, this)(it) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    override fun getWidgetStates(): List<NamWidget<*>> = getState().widgetDataList

    override fun createInitialState() = VideoHubScreenState()

    override fun createScreenState(
        newWidgetList: List<NamWidget<*>>,
        errorType: ErrorType?,
    ): VideoHubScreenState {
        return getState().copy(
            error = errorType,
            widgetDataList = newWidgetList,
        )
    }

    override suspend fun handleAction(action: VideosEvent) {
        when (action) {
            VideosEvent.Refresh -> {
                // Starts loading by emitting on refreshRequests, which the init block collects.
                refresh(true)
            }

            is VideosEvent.ViewAllClick -> {
                // Passes a function object instead of a lambda; ErrorStateFactory builds the
                // OnViewAllClicked effect from the ViewAllClick fields.
                setEffect(ErrorStateFactory(action))
            }

            is VideosEvent.VideoClick -> {
                // The effect carries the event's playlist id along with the video id.
                setEffect { VideosAction.OnVideoClicked(action.videoId, action.playlistId) }
            }

            is VideosEvent.VideoBoxsetClick -> {
                setEffect(LoadingStateFactory(action))
            }
        }
    }
}
