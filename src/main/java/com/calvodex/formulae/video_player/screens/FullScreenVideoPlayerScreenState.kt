package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

/**
 * videoData defaults to null. The displayMode type admits only exit-full-screen icons and defaults
 * to ExitFullScreenCloseIcon.
 */
data class FullScreenVideoPlayerScreenState(
    val videoData: VideoPlayerVideoEntity? = null,
    val displayMode: VideoControlIcon.ExitFullScreenControlIcon = VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseIcon
) : ViewModelAction
