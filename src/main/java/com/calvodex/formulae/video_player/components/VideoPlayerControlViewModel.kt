/*
 * Owns one lazily built ExoPlayer and turns incoming VideoPlayerAction values, passed through
 * setAction into handleAction, into player calls, state updates and one-off PlayerEvent effects.
 * initPlayer loads a video list and starts it at the signed-in user's saved position or at the
 * item's own start. OnStopVideoPlayer writes the current position back through the user-data sync
 * use case. A lifecycle observer pauses playback on ON_STOP, and onCleared removes that observer
 * and releases the player.
 */
package com.calvodex.formulae.video_player.components

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.sso_domain.entity.EpisodeEntity
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.video_player.entity.VideoPlayerPlaybackInfo
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the one ExoPlayer of a screen (factory id 61): the controls send [VideoPlayerAction]s, the
 * player's callbacks come back through [PlayerEventListener], and the screen reads
 * [VideoPlayerControlState]. Progress of registered episodes is kept in the user's metadata.
 */
class VideoPlayerControlViewModel(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val userDataSyncUseCase: UserDataSyncUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<VideoPlayerControlState, VideoPlayerAction, PlayerEvent>() {

    /**
     * Built on first read, which can be a handleAction call or one of the screen's providers; the
     * listener is attached once, at build time.
     */
    val player: ExoPlayer? by lazy {
        ExoPlayer.Builder(context).build().also { it.addListener(PlayerEventListener(this)) }
    }

    /**
     * The list last loaded; initPlayer compares against it to skip reloading, and lookups by media
     * id search it.
     */
    val mediaItems = MutableStateFlow<List<VideoPlayerVideoEntity>>(emptyList())
    /**
     * Set to the first video on load; Expand, UpdatePosition and saveProgress act on it.
     */
    val selectedItem = MutableStateFlow<VideoPlayerVideoEntity?>(null)
    /**
     * Holds the slider value only while a seek is being applied, and is reset to 0 afterwards.
     */
    val seekFraction = MutableStateFlow(0f)
    var backgroundJob: Job? = null
    private var controlVisibilityJob: Job? = null
    val pipAvailability = PipAvailability(context)
    /**
     * Gates both reading and saving of the user's running times.
     */
    val isUserAuthorizedUseCase: () -> Boolean = { isLoggedInUseCase.isLoggedIn() }

    // Playback pauses when the whole app goes to the background.
    private val backgroundObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) player?.pause()
    }

    /**
     * Registered at construction and removed in onCleared.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(backgroundObserver)
    }

    override fun createInitialState() = VideoPlayerControlState()

    fun getScreenState(): VideoPlayerControlState = currentState

    fun reduceStateOrNull(): VideoPlayerControlState = currentState

    fun sendAction(action: VideoPlayerAction) = setAction(action)

    /**
     * Progress is position over duration, or 0 when the duration is not positive: 30_000 of
     * 120_000 ms gives 0.25. The result also clears isLoading.
     */
    fun withPlaybackProgress(
        position: Long,
        duration: Long = currentState.playbackInfo.videoDuration,
    ): VideoPlayerControlState = currentState.copy(
        isLoading = false,
        playbackInfo = VideoPlayerPlaybackInfo(position, duration, if (duration > 0) position.toFloat() / duration else 0f),
    )

    /**
     * An unknown duration (C.TIME_UNSET) counts as 0, so progress stays 0 until the player knows
     * the length.
     */
    fun copyWithProgress(position: Long): VideoPlayerControlState =
        withPlaybackProgress(position, player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L)

    /** Where a video starts: the signed-in user's saved running time, else the item's own start. */
    fun getStartTimeMillis(mediaId: String): Long {
        // Matches the episode by its string id; a running time that does not parse as a Long falls
        // through to the item's start.
        val saved = if (isUserAuthorizedUseCase()) {
            getUserDataUseCase().episodes.firstOrNull { it.episodeID == mediaId }?.runningTime?.toLongOrNull()
        } else null
        // With no saved time and no matching item, the video starts at 0.
        return saved ?: mediaItems.value.firstOrNull { it.mediaId.toString() == mediaId }?.initialPosition ?: 0L
    }

    fun setControlsVisible(visible: Boolean) {
        // Cancels a pending hide, so the explicit visibility is not overwritten when the timer
        // ends.
        controlVisibilityJob?.cancel()
        setScreenState { it.copy(areControlVisible = visible) }
    }

    /** Shows the controls and hides them again after three seconds of playback. */
    fun initControlVisibilityJob() {
        // Each call restarts the countdown, so only the latest tap's timer can hide the controls.
        controlVisibilityJob?.cancel()
        setScreenState { it.copy(areControlVisible = true) }
        controlVisibilityJob = viewModelScope.launch {
            delay(3000L)
            setScreenState { it.copy(areControlVisible = false) }
        }
    }

    override suspend fun handleAction(action: VideoPlayerAction) {
        // The player's type is nullable, and every action is dropped when it is null.
        val player = player ?: return
        when (action) {
            is VideoPlayerAction.SetPlayerView -> action.view.player = player
            is VideoPlayerAction.InitPlayer -> initPlayer(player, action.autoSkip, action.videosData)
            is VideoPlayerAction.UpdatePlayingVideo -> {
                // Seeks by index in the loaded list; an id that is not in the list is ignored.
                val index = mediaItems.value.indexOfFirst { it.mediaId == action.videoId }
                if (index >= 0) player.seekTo(index, getStartTimeMillis(action.videoId.toString()))
            }
            is VideoPlayerAction.UserSlideToValue -> {
                // Example: a duration of 200_000 ms and a slider value of 0.5 seek to 100_000 ms
                // and set progress to 0.5 without waiting for the player.
                seekFraction.value = action.value
                val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
                player.seekTo((duration * action.value).toLong())
                reduceState { withPlaybackProgress((duration * action.value).toLong(), duration) }
                seekFraction.value = 0f
            }
            is VideoPlayerAction.ShowAsLive -> setScreenState(ControlVisibilityUpdater(this, action.isLive))
            is VideoPlayerAction.UpdatePosition ->
                if (selectedItem.value?.mediaId == action.mediaId) player.seekTo(action.newPosition)
            VideoPlayerAction.Replay -> {
                // Restarts from the first item, not the current one.
                player.seekTo(0, 0L)
                player.play()
            }
            is VideoPlayerAction.UpdateExternalError -> setScreenState { it.copy(isError = action.value) }
            is VideoPlayerAction.UpdateAutoSkip -> player.pauseAtEndOfMediaItems = !action.value
            is VideoPlayerAction.OnStopVideoPlayer -> {
                // Saved before pausing. saveProgress reads position and duration before it
                // launches, and only the sync runs on the io dispatcher.
                saveProgress(player, action.playlistId)
                player.pause()
            }
            VideoPlayerAction.Forward -> player.seekForward()
            VideoPlayerAction.Rewind -> player.seekBack()
            // Works only with a selected item. The copy carries the current position as
            // initialPosition, so whoever handles FullScreenClick can continue from there.
            VideoPlayerAction.Expand -> selectedItem.value?.let { item ->
                setEffect { PlayerEvent.FullScreenClick(item.copy(initialPosition = player.currentPosition)) }
            }
            VideoPlayerAction.Collapse, VideoPlayerAction.Close -> setEffect { PlayerEvent.ExitEvent }
            VideoPlayerAction.Retry -> {
                // The error flag is cleared first, so the retry button disappears while the player
                // prepares again.
                setScreenState { it.copy(isError = false) }
                player.prepare()
                player.play()
            }
            VideoPlayerAction.Dismiss -> {
                // Stops and empties the player, then emits ResetEvent.
                player.stop()
                player.clearMediaItems()
                setEffect { PlayerEvent.ResetEvent }
            }
            VideoPlayerAction.Minimize -> player.pause()
            is VideoPlayerAction.ForceMute -> {
                // Muting is done through volume 0 or 1, and the state's flag follows it.
                player.volume = if (action.shouldMute) 0f else 1f
                setScreenState { it.copy(isVideoMuted = action.shouldMute) }
            }
            // One action serves both play and pause by toggling on the current playing state; the
            // picture-in-picture receiver relies on this.
            VideoPlayerAction.Resume -> if (player.isPlaying) player.pause() else player.play()
            is VideoPlayerAction.JumpToNext -> player.seekToNextMediaItem()
            is VideoPlayerAction.JumpToPrevious -> player.seekToPreviousMediaItem()
            is VideoPlayerAction.ForceControlsVisibility -> setControlsVisible(action.visible)
        }
    }

    /**
     * Loads the whole list as one playlist starting at index 0 and applies the first video's mute
     * and autoplay flags. It then prepares and updates the screen state from the list and the
     * first video.
     */
    private fun initPlayer(player: ExoPlayer, autoSkip: Boolean, videos: List<VideoPlayerVideoEntity>) {
        // The same list again (a recomposition) keeps the playing item.
        if (videos.isEmpty() || videos == mediaItems.value) return
        mediaItems.value = videos
        selectedItem.value = videos.first()
        // With autoSkip true, the player moves on to the next item instead of pausing at the end
        // of each one.
        player.pauseAtEndOfMediaItems = !autoSkip
        // Only the first video's start time is looked up here; later items start wherever
        // UpdatePlayingVideo seeks them.
        player.setMediaItems(videos.map { it.toMediaItem() }, 0, getStartTimeMillis(videos.first().mediaId.toString()))
        player.volume = if (videos.first().isMuted) 0f else 1f
        player.playWhenReady = videos.first().shouldAutoPlay
        player.prepare()
        setScreenState(CoverUrlUpdater(this, videos))
        setScreenState(MediaIdUpdater(this, videos.first()))
        setScreenState(ControlStateUpdater(this, videos.first().isMuted))
        setScreenState(ControlVisibilityUpdater(this, videos.first().isLive))
    }

    private fun VideoPlayerVideoEntity.toMediaItem(): MediaItem {
        // The media id is the entity's id as a string, which getStartTimeMillis and saveProgress
        // compare against; an empty cover URL gives no artwork.
        val builder = MediaItem.Builder()
            .setMediaId(mediaId.toString())
            .setMediaMetadata(MediaMetadata.Builder().setArtworkUri(coverUrl.takeIf { it.isNotEmpty() }?.let(Uri::parse)).build())
        // DRM videos use the Widevine URL with its license server; unprotected videos use the
        // plain URL.
        when (val type = videoUrlType) {
            is VideoUrlType.NoDrmType -> builder.setUri(type.videoUrl)
            is VideoUrlType.DrmCodecs -> builder.setUri(type.wideVine.videoUrl).setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(type.wideVine.licenseUrl).build()
            )
        }
        return builder.build()
    }

    /** Keeps the running time of the current episode in the signed-in user's metadata. */
    private fun saveProgress(player: ExoPlayer, playlistId: Long) {
        // Nothing is saved without a selected item or a signed-in user.
        val item = selectedItem.value ?: return
        if (!isUserAuthorizedUseCase()) return
        val position = player.currentPosition
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        viewModelScope.launch(dispatcherProvider.io()) {
            // Rebuilds the episode list: it drops any old entry for this video, marks every other
            // episode as not currently viewing, and appends a new entry with the playlist,
            // position and duration.
            val episodes = ArrayList(getUserDataUseCase().episodes.filter { it.episodeID != item.mediaId.toString() }
                .map { it.copy(currentlyViewing = false) })
            episodes.add(EpisodeEntity(item.mediaId.toString(), playlistId.toString(), position.toString(), duration.toString(), true))
            // A failing sync is caught and dropped, so it never reaches the player or the screen.
            runCatching { userDataSyncUseCase.updateFavouriteMetadataUseCase(episodes) }
        }
    }

    override fun onCleared() {
        backgroundJob?.cancel()
        lifecycleOwner.lifecycle.removeObserver(backgroundObserver)
        player?.release()
        super.onCleared()
    }

    /** Picture-in-picture is offered only where the device has the feature. */
    class PipAvailability(private val context: Context) {
        /**
         * Checked on each call; the result is not cached.
         */
        fun isAvailable(): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
