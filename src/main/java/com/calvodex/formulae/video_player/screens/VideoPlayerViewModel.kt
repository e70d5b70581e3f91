package com.calvodex.formulae.video_player.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Turns each screen event into a state reduction, an effect, or the start of video loading.
 */
class VideoPlayerViewModel(
    private val videoPlayerUseCase: LoadVideoUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<VideoPlayerScreenState, VideoPlayerScreenEvent, VideoPlayerScreenEffect>() {

    // Set once the refresh flow has been started, so repeated init events do not start it again
    private val state = MutableStateFlow(false)

    override fun createInitialState() = VideoPlayerScreenState()

    override suspend fun handleAction(action: VideoPlayerScreenEvent) {
        when (action) {
            is VideoPlayerScreenEvent.InitEvent -> {
                val videoId = action.videoId
                val playlistId = action.playlistId
                val reference: List<String> = action.reference
                // Only the first InitEvent's ids are used; later InitEvents are ignored while this
                // flag stays true.
                if (!state.value) {
                    state.value = true
                    // transformLatest cancels an unfinished load when a new refresh request
                    // arrives; flowOn moves only the upstream refreshRequests to the IO
                    // dispatcher.
                    refreshRequests
                        .flowOn(dispatcherProvider.io())
                        .transformLatest(LoadVideoCoroutine(this, videoId, playlistId, reference))
                        .launchIn(viewModelScope)
                }
            }
            VideoPlayerScreenEvent.RetryEvent -> {
                setEffect(VideoShareDataProvider(this))
            }
            VideoPlayerScreenEvent.CloseEvent -> {
                setEffect(OnDismissProvider)
            }
            is VideoPlayerScreenEvent.VideoClickEvent -> {
                setEffect(VideoClickEventProvider(action))
            }
            VideoPlayerScreenEvent.PlayerBackEvent -> {
                reduceState(VideoPlayerScreenStateUpdater(this))
                setEffect(DefaultStateProvider)
            }
            is VideoPlayerScreenEvent.SignInResultEvent -> {
                setEffect(PlayerEventFactory(action))
            }
            is VideoPlayerScreenEvent.VideoChangedEvent -> {
                // An id that is not among the loaded videos leaves the state unchanged.
                val current = getState().videos.find { it.video.id == action.videoId }
                current?.let { reduceState(UpdateVideoPlayerState(this, it)) }
            }
            is VideoPlayerScreenEvent.FullScreenEvent -> {
                reduceState(FullScreenStateUpdateLambda(this, action))
            }
            VideoPlayerScreenEvent.ReplayEvent -> {
                refresh(true)
            }
            VideoPlayerScreenEvent.PlaylistEvent -> {
                // False when there is no current video or it has no tags.
                val requiresRegistration = getState().currentDisplayingVideo?.video?.tags
                    ?.any { it.label == "content:registered" } ?: false
                setEffect(
                    if (isUserAuthorizedUseCase.isLoggedIn() or !requiresRegistration) {
                        PlayVideoProvider
                    } else {
                        InitialEventProvider
                    }
                )
            }
        }
    }
}
