/*
 * Closed set of player events sent to the screen as ViewModelState: a video change with its start
 * position, a full-screen request carrying the video entity, and parameterless exit and reset
 * signals.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

sealed class PlayerEvent : ViewModelState {
    data class VideoChanged(
        val videoId: Long, val position: Long
    ) : PlayerEvent() {
        /**
         * Prints under the OnPlayingVideoChange label rather than the class name.
         */
        override fun toString(): String {
            return "OnPlayingVideoChange(videoId=$videoId, position=$position)"
        }
    }

    object ExitEvent : PlayerEvent()
    data class FullScreenClick(val data: VideoPlayerVideoEntity) : PlayerEvent() {
        override fun toString(): String = "OnFullScreenClick(data=$data)"
    }

    object ResetEvent : PlayerEvent()
}
