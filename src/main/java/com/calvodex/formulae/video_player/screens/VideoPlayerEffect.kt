/*
 * Defines the closed set of one-off outputs for the player screen: navigate, finish, play an
 * episode by id, share a title and URL, toggle playback and dismissed.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class VideoPlayerEffect: ViewModelState {
    object Navigate : VideoPlayerEffect()
    object Finish : VideoPlayerEffect()
    data class PlayEpisode(val videoId: Long) : VideoPlayerEffect()
    data class OnShare(val title: String, val url: String) : VideoPlayerEffect()
    data class OnPlayVideo(val play: Boolean) : VideoPlayerEffect()
    object Dismissed : VideoPlayerEffect()
}
