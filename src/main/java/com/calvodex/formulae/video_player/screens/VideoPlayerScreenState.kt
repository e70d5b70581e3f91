/*
 * State for the video player screen that reducers replace through copy.
 * FullScreenStateUpdateLambda sets isFullScreen and displayMode together. The defaults describe a
 * loading, windowed screen with no video, error or login.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

data class VideoPlayerScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val currentDisplayingVideo: EpisodeEntry? = null,
    val videos: List<EpisodeEntry> = emptyList(),
    val isFullScreen: Boolean = false,
    val displayMode: VideoControlIcon = VideoControlIcon.FullScreenControlIcon,
    val isUserLogin: Boolean = false,
) : ViewModelAction
