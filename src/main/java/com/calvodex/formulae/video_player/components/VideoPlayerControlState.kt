/*
 * Holds the flags and values the video player controls read; the updater classes return copies of
 * it with chosen fields replaced. A default instance is initializing and loading, not errored,
 * with all buttons and controls hidden, not playing, muted or live, no cover, and playback info
 * built from 0.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.video_player.entity.VideoControlAspectRatio
import com.calvodex.formulae.video_player.entity.VideoPlayerPlaybackInfo

data class VideoPlayerControlState(
    val lastMediaId: String = "",
    val isInitializing: Boolean = true,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val showSkipButtons: Boolean = false,
    val showNextButton: Boolean = false,
    val showPreviousButton: Boolean = false,
    val showPiPButton: Boolean = false,
    val areControlVisible: Boolean = false,
    val isVideoPlaying: Boolean = false,
    val isVideoMuted: Boolean = false,
    val isLive: Boolean = false,
    val playerAspectRatio: VideoControlAspectRatio = VideoControlAspectRatio.defaultRatio,
    val coverUrl: String? = null,
    val playbackInfo: VideoPlayerPlaybackInfo = VideoPlayerPlaybackInfo(0),
) : ViewModelAction
