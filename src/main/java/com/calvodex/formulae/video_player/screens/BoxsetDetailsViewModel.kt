/*
 * Keeps the state of the boxset details screen and turns player events into state updates and
 * one-shot effects. handleAction dispatches each VideoPlayerEvent. Some events only emit effects,
 * others apply updater objects through setScreenState, and some do both. init loads the playlist
 * at most once. On failure it stores the error; on success it collects refreshRequests and runs
 * startRefreshCoroutine with the loaded episodes for each request. All episode lookups use the
 * flattened groupedVideos.
 */
package com.calvodex.formulae.video_player.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BoxsetDetailsViewModel(
    private val boxsetUseCase: GetVideoWidgetListUseCase,
    internal val playbackUseCase: LoadVideoUseCase,
    internal val isUserAuthorizedUseCase: IsLoggedInUseCase,
    internal val getUserDataUseCase: GetUserDataUseCase,
    internal val sessionUseCase: UserDataSyncUseCase,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<BoxsetDetailsState, VideoPlayerEvent, VideoPlayerEffect>() {

    /**
     * Guards init against reloading. It is set before the suspending load, so a second Init that
     * arrives while loading also returns early.
     */
    private val initStarted = MutableStateFlow(false)


    override fun createInitialState(): BoxsetDetailsState = BoxsetDetailsState()

    /**
     * Casts the base state to BoxsetDetailsState; SetFailureState builds its result from this
     * value.
     */
    private val current: BoxsetDetailsState
        get() = getState() as BoxsetDetailsState

    override suspend fun handleAction(action: VideoPlayerEvent) {
        when (val e = action) {
            is VideoPlayerEvent.Init -> init(e.playlistId)
            is VideoPlayerEvent.EpisodeClick -> setEffect(NavigateEffectLambda(e))


            // Dismiss targets the first episode across all groups; if there are no episodes, no
            // effect is emitted.
            VideoPlayerEvent.Dismiss -> entityList().firstOrNull()?.let {
                setEffect(
                    VideoDetailsProvider(it)
                )
            }

            // Back targets the last episode: groups [a, b] and [c] give c.
            VideoPlayerEvent.Back -> entityList().lastOrNull()?.let {
                setEffect(
                    VideoDetailsSupplier(it)
                )
            }

            is VideoPlayerEvent.Close -> {
                setScreenState(BoxsetScreenStateUpdater(this@BoxsetDetailsViewModel))
                setEffect(BackEventProvider)
            }

            // Retry and Refresh both call refresh(true).
            VideoPlayerEvent.Retry -> refresh(true)

            VideoPlayerEvent.Refresh -> {
                refresh(true)
            }

            is VideoPlayerEvent.Skip -> {
                setScreenState(BoxsetScreenStateUpdater2(this@BoxsetDetailsViewModel))
                setEffect(InitialStateProvider)
            }

            is VideoPlayerEvent.VideoChangedFromPlayer -> {
                // The season update is always applied. The current video changes only if some
                // episode's video id matches e.videoId; otherwise it stays as it was.
                setScreenState(
                    SeasonSelectionUpdater(
                        this@BoxsetDetailsViewModel,
                        e
                    )
                )
                val episode = entityList().firstOrNull { it.video.id == e.videoId }
                if (episode != null) {
                    setScreenState(CurrentVideoUpdater(this@BoxsetDetailsViewModel, episode))
                }
            }

            is VideoPlayerEvent.ChangeSeason -> {
                setScreenState(
                    BoxsetStateUpdateLambda(
                        this@BoxsetDetailsViewModel,
                        e
                    )
                )
            }

            is VideoPlayerEvent.OnSignInResult -> setEffect(ChangeEffectLambda(e))
            is VideoPlayerEvent.SetFullScreen -> {
                setScreenState(FullScreenStateLambda(this@BoxsetDetailsViewModel, e))
            }

            VideoPlayerEvent.Share -> {
                val tag = "content:registered"
                // If there is no current video or it has no tags, the result is false. Because
                // `and` evaluates both sides, isLoggedIn is called even when the tag is absent.
                // Only a tagged video while logged out gets ShowEpisodesEffectLambda.
                val isRequiresTag =
                    (getState() as BoxsetDetailsState).currentDisplayingVideo?.video?.tags?.any { it.label == tag } == true
                setEffect(
                    if (isRequiresTag and !isUserAuthorizedUseCase.isLoggedIn()) ShowEpisodesEffectLambda else ShowEffectLambda
                )
            }
        }
    }

    /**
     * Rebuilt from the current state on every call, with the groups concatenated in the map's
     * iteration order.
     */
    private fun entityList(): List<EpisodeEntry> {
        return (getState() as BoxsetDetailsState).groupedVideos.values.toList().flatten()
    }

    private suspend fun init(playlistId: Long) {
        // The boxset is loaded only once per view model
        if (initStarted.value) return
        initStarted.value = true

        when (val result = boxsetUseCase.getVideosByPlaylist(playlistId)) {
            is Result.Failure -> {
                setScreenState(SetFailureState(this@BoxsetDetailsViewModel, result))
            }

            is Result.Success -> {
                val episodes = result.data
                // flowOn moves only the upstream refreshRequests onto the IO dispatcher, while
                // onEach runs in viewModelScope. Each request reuses the episodes fetched once
                // here, and the collection lasts as long as viewModelScope.
                val requests = refreshRequests.flowOn(dispatcherProvider.io())
                val entryFlow = requests.onEach { startRefreshCoroutine(episodes) }
                entryFlow.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Reducer for a failed load: it records the error, clears isLoading and the current video. It
     * copies model.current instead of its argument and casts failure to Result.Failure, so it must
     * only be built with a Failure.
     */
    class SetFailureState(
        private val model: BoxsetDetailsViewModel,
        private val failure: Result<*>
    ) : (BoxsetDetailsState) -> BoxsetDetailsState {

        override fun invoke(current: BoxsetDetailsState): BoxsetDetailsState {
            return model.current.copy(
                error = (failure as Result.Failure).error,
                isLoading = false,
                currentDisplayingVideo = null
            )
        }
    }

}
