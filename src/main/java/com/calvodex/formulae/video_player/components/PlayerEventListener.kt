/*
 * Turns ExoPlayer listener callbacks into view-model state and effects. Each callback rebuilds
 * screen state through setScreenState, mostly starting from viewModel.currentState and copying in
 * the changed fields. onIsPlayingChanged also manages the position-polling job in backgroundJob,
 * starting it when playback begins and cancelling it when playback stops. A media-item transition
 * emits a VideoChanged effect, recomputes the selected item and the navigation-button flags, and
 * then restarts playback if the state is still in error.
 */
package com.calvodex.formulae.video_player.components

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.video_player.entity.VideoControlAspectRatio
import com.calvodex.formulae.video_player.entity.VideoPlayerPlaybackInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class PlayerEventListener(private val viewModel: VideoPlayerControlViewModel) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        viewModel.setScreenState {
            // Only state 3, which the code treats as ready, refreshes progress from the player's
            // position and duration (each 0 when there is no player); every other state keeps the
            // current state as it is.
            val updatedState = when (playbackState) {
                3 -> {
                    val duration = viewModel.player?.duration ?: 0L
                    viewModel.withPlaybackProgress(viewModel.player?.currentPosition ?: 0L, duration)
                }

                else -> {
                    viewModel.currentState
                }
            }


            // isInitializing is true just for states 1 and 2, so reaching 3 or any other state
            // clears it.
            updatedState.copy(isInitializing = playbackState in listOf(2, 1))
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.setScreenState {
            // Playing drops the cover so the video shows; pausing keeps the coverUrl from the
            // incoming state it.
            viewModel.currentState.copy(
                isVideoPlaying = isPlaying, coverUrl = if (isPlaying) null else it.coverUrl
            )
        }
        if (isPlaying) {
            // Any earlier poller is cancelled first so only one VideoPositionPoller runs; the new
            // one collects on the io dispatcher and ends with viewModelScope.
            viewModel.backgroundJob?.cancel()
            viewModel.backgroundJob =
                flow { VideoPositionPoller(0L, 100L, viewModel).run(this) }.flowOn(viewModel.dispatcherProvider.io())
                    .launchIn(viewModel.viewModelScope)
            viewModel.initControlVisibilityJob()
        } else {
            // When playback stops, the controls are forced visible and the poller is cancelled and
            // cleared, so the next play starts a fresh one.
            viewModel.setControlsVisible(true)
            viewModel.backgroundJob?.cancel()
            viewModel.backgroundJob = null
        }
    }


    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Float division, so 1920x1080 gives about 1.78; a zero height yields Infinity or NaN
        // instead of throwing.
        val aspectRatio = videoSize.width.toFloat() / videoSize.height.toFloat()
        viewModel.setScreenState {
            viewModel.currentState.copy(playerAspectRatio = VideoControlAspectRatio(aspectRatio))
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Progress info is reset to VideoPlayerPlaybackInfo(0) both when an error appears and when
        // it clears to null.
        viewModel.setScreenState {
            viewModel.currentState.copy(
                isError = error != null, playbackInfo = VideoPlayerPlaybackInfo(0)
            )
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Null transitions are ignored entirely.
        mediaItem ?: return
        val mediaIdLong = mediaItem.mediaId.toLongOrNull()
        // Only numeric media ids emit VideoChanged, using the saved start time looked up for that
        // id.
        if (mediaIdLong != null) {
            viewModel.setEffect {
                PlayerEvent.VideoChanged(
                    videoId = mediaIdLong, position = viewModel.getStartTimeMillis(mediaIdLong.toString())
                )
            }
        }

        // selectedItem becomes null when the id is not numeric or is not in mediaItems.
        viewModel.selectedItem.value =
            viewModel.mediaItems.value.find { it.mediaId == mediaItem.mediaId.toLongOrNull() }
        viewModel.setScreenState {
            // Calculate showSkipButtons logic
            val mediaItemsList = viewModel.mediaItems.value
            val selectedItem = viewModel.selectedItem.value
            // A null or missing selection gives index -1, which makes both navigation flags below
            // true.
            val indexOf = mediaItemsList.indexOf(selectedItem)
            var newState = when {
                // If player state is ready, update progress immediately
                viewModel.player?.playbackState == 3 -> {
                    viewModel.withPlaybackProgress(viewModel.player?.currentPosition ?: 0L)
                }
                // If player has no media items, set cover URL
                viewModel.player?.mediaItemCount == 0 -> {
                    if (viewModel.currentState.isVideoPlaying) {
                        viewModel.currentState.copy(
                            coverUrl = mediaItem.mediaMetadata.artworkUri?.toString()
                        )
                    } else {
                        viewModel.currentState.copy(
                            coverUrl = mediaItem.mediaMetadata.artworkUri?.toString()
                        )
                    }
                }

                else -> {
                    viewModel.currentState
                }
            }
            // With three items, index 0 gives showSkipButtons true and showNextButton false, and
            // index 2 gives the reverse. showPreviousButton is false only for gated content when
            // the user is not authorized.
            newState = newState.copy(
                showSkipButtons = indexOf != mediaItemsList.lastIndex,
                showNextButton = indexOf != 0,
                showPreviousButton = !(!viewModel.isUserAuthorizedUseCase() and ((viewModel.selectedItem.value?.isGatedContent == true)))
            )
            newState
        }
        // This reads the state after the update above; if the player is still in error, it
        // prepares the player again and plays the new item.
        if (viewModel.reduceStateOrNull().isError) {
            viewModel.player?.prepare()
            viewModel.player?.play()
        }
    }
}
