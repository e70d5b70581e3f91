/*
 * Loads the videos for one content source and handles the actions of the all-videos screen. Init
 * fixes the source once. Data items go straight into state, while any other source gets a pipeline
 * on refreshRequests that marks the state as loading and then collects the videos. VideoClick
 * becomes an OpenVideo effect, Back becomes a Close effect, and Retry triggers a refresh.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class VideosViewModel(
    internal val videosUseCase: GetVideoWidgetListUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<VideosState, VideoHubAction, VideosEffect>() {

    override fun createInitialState() = VideosState()

    // Makes sure the videos are only loaded once
    private val isLoading = MutableStateFlow(false)

    override suspend fun handleAction(action: VideoHubAction) {
        when (action) {
            is VideoHubAction.Init -> {
                val videos = action.videos
                // This class sets the flag but never clears it, so a second Init is ignored even
                // if it names another source. The flag is separate from the state's isLoading that
                // the UI shows.
                if (!isLoading.value) {
                    isLoading.value = true
                    if (videos is ContentSource.Data) {
                        // In-memory items need no fetch and never touch refreshRequests.
                        reduceState { copy(isLoading = false, videos = videos.items) }
                    } else {
                        // Remote content is loaded on each refreshRequests emission. mapLatest
                        // drops an unfinished load when a newer refresh arrives.
                        refreshRequests
                            .onEach { reduceState { copy(isLoading = true) } }
                            .mapLatest { collectVideosInit(videos) }
                            .flowOn(dispatcherProvider.io())
                            .launchIn(viewModelScope)
                    }
                }
            }

            is VideoHubAction.VideoClick -> setEffect { VideosEffect.OpenVideo(action.videoId) }
            // Emits on refreshRequests, which re-runs the remote load set up on Init.
            VideoHubAction.Retry -> refresh(true)
            VideoHubAction.Back -> setEffect { VideosEffect.Close }
        }
    }

}
