/*
 * Defines the player-level inputs: start and stop commands, an init carrying the video to play,
 * and a rotation notice with the new exit-full-screen display mode. Only Start and Stop carry the
 * ScopedViewModelEvent marker.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

sealed class VideoPlayerIntent : ViewModelEvent{
    object Start: VideoPlayerIntent(), ScopedViewModelEvent
    object Stop: VideoPlayerIntent(), ScopedViewModelEvent
    data class Init(val videoData: VideoPlayerVideoEntity) : VideoPlayerIntent()
    data class OnScreenRotated(
        val newDisplayMode: VideoControlIcon.ExitFullScreenControlIcon
    ) : VideoPlayerIntent()
}
