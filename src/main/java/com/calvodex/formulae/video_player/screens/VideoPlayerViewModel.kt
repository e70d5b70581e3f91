/*
 * Handles the player screen's actions and turns them into state updates and one-off UI effects.
 * The first Init starts a collector on the view-model scope that runs a video load for each
 * refresh request, bound to that Init's video, playlist and reference list. Retry and Replay both
 * call refresh(true). The other actions either reduce state through updater objects or emit
 * effects.
 */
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

class VideoPlayerViewModel(
    internal val videoPlayerUseCase: LoadVideoUseCase,
    internal val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<VideoPlayerScreenState, VideoPlayerEvent2, VideoPlayerUiEvent>() {

    // Set once the refresh flow has been started, so repeated init events do not start it again
    private val started = MutableStateFlow(false)

    override fun createInitialState() = VideoPlayerScreenState()

    override suspend fun handleAction(action: VideoPlayerEvent2) {
        when (action) {
            is VideoPlayerEvent2.Init -> {
                val videoId = action.videoId
                val playlistId = action.playlistId
                // A null reference list is treated as empty.
                val reference: List<String> = action.reference ?: emptyList()
                if (!started.value) {
                    started.value = true
                    refreshRequests
                        .flowOn(dispatcherProvider.io())
                        .transformLatest(LoadVideoCoroutine(this, videoId, playlistId, reference))
                        .launchIn(viewModelScope)
                }
            }
            VideoPlayerEvent2.Retry -> {
                refresh(true)
            }
            VideoPlayerEvent2.Close -> {
                setEffect { VideoPlayerUiEvent.OnDismiss }
            }
            is VideoPlayerEvent2.VideoClick -> {
                setEffect { VideoClickEventProvider(action)() as VideoPlayerUiEvent }
            }
            VideoPlayerEvent2.PlayerBack -> {
                // The state is reduced first, and the default effect is emitted only after that.
                reduceState(VideoPlayerScreenStateUpdater(this))
                setEffect(DefaultStateProvider)
            }
            is VideoPlayerEvent2.OnSignInResult -> {
                setEffect(PlayerEventFactory(action))
            }
            is VideoPlayerEvent2.VideoChangedFromPlayer -> {
                val current = getState().videos.find { it.video.id == action.videoId }
                // If the id is not in the current video list, the state stays unchanged.
                current?.let { reduceState(UpdateVideoPlayerState(this, it)) }
            }
            is VideoPlayerEvent2.SetFullScreen -> {
                reduceState(FullScreenStateUpdateLambda(this, action))
            }
            VideoPlayerEvent2.Replay -> {
                refresh(true)
            }
            VideoPlayerEvent2.Playlist -> {
                // Registration is required only when a tag is labelled content:registered; a
                // missing current video or tag list counts as not required.
                val requiresRegistration = getState().currentDisplayingVideo?.video?.tags
                    ?.any { it.label == "content:registered" } ?: false
                // Playback starts if the user is logged in or no registration is needed. For
                // example, a logged-out user on a registered-only video gets the
                // InitialEventProvider effect instead.
                setEffect(
                    if (isUserAuthorizedUseCase.isLoggedIn() or !requiresRegistration) {
                        { VideoPlayerUiEvent.OnPlayVideo(true) }
                    } else {
                        { InitialEventProvider() as VideoPlayerUiEvent }
                    }
                )
            }
        }
    }
}
