package com.calvodex.formulae.video_hub.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider2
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
    private val videosUseCase: GetVideoWidgetListUseCase,
    private val dispatcherProvider: DispatcherProvider2,
) : BaseViewModel<VideosAction, VideosState, VideosEffect>() {

    override fun createInitialState() = VideosState()

    // Makes sure the videos are only loaded once
    private val isLoading = MutableStateFlow(false)

    override suspend fun handleAction(action: VideosAction) {
        when (action) {
            is VideosAction.Init -> {
                val videos = action.videos
                if (!isLoading.value) {
                    isLoading.value = true
                    // Preloaded data is shown directly, and no refresh collector is set up.
                    if (videos is ContentSource.Data) {
                        setState { copy(isLoading = false, videos = videos.data) }
                    } else {
                        // Remote content is loaded on each refreshSubject emission. mapLatest
                        // drops an unfinished load when a newer refresh arrives.
                        refreshSubject
                            .onEach { setState { copy(isLoading = true) } }
                            .mapLatest {
                                val result = videosUseCase(videos)
                                setState { copy(isLoading = false, videos = result) }
                            }
                            .flowOn(dispatcherProvider.io())
                            .launchIn(viewModelScope)
                    }
                }
            }

            is VideosAction.VideoClick -> setEffect { VideosEffect.OpenVideo(action.videoId) }
            // Emits on refreshSubject, which re-runs the remote load set up on Init.
            VideosAction.Retry -> refresh(true)
            VideosAction.Back -> setEffect { VideosEffect.Close }
        }
    }

}
