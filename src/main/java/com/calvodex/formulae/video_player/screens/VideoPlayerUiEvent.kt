/*
 * Lists one-shot UI events typed as `ViewModelState`; the providers in this package return them as
 * `Any`.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class VideoPlayerUiEvent : ViewModelState {
    data class OnVideoClick(val videoId: Long) : VideoPlayerUiEvent()

    data class OnPlayVideo(val play: Boolean) : VideoPlayerUiEvent()

    object OnNext : VideoPlayerUiEvent()

    /**
     * `VideoShareDataProvider` builds this from the displayed video's title and share URL.
     */
    data class OnShare(val title: String, val url: String) : VideoPlayerUiEvent()

    object OnRetry: VideoPlayerUiEvent()

    object OnDismiss: VideoPlayerUiEvent()
}
