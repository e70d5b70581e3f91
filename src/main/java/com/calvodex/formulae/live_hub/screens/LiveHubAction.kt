/*
 * The closed set of live hub actions, each a ViewModelEvent; some carry a URL, tab index, play
 * flag, video entity or video id, while others carry nothing.
 */
package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

/**
 * Six subtypes also implement ScopedViewModelEvent: OpenExternalWebView, TabClicked, Retry,
 * Dismiss, FullScreenClicked and Refresh.
 */
internal sealed class LiveHubAction : ViewModelEvent {

    data class OpenExternalWebView(val url: String) : LiveHubAction(), ScopedViewModelEvent

    data class TabSelected(val index: Int) : LiveHubAction()

    data class TabClicked(val index: Int) : LiveHubAction(), ScopedViewModelEvent

    object Retry : LiveHubAction(), ScopedViewModelEvent

    object Dismiss : LiveHubAction(), ScopedViewModelEvent

    object Stop : LiveHubAction()

    data class OnPlayStopRadio(val play: Boolean) : LiveHubAction()

    data class FullScreenClicked(val data: VideoPlayerVideoEntity) : LiveHubAction(), ScopedViewModelEvent

    data class BackFromFullScreen(val data: VideoPlayerVideoEntity) : LiveHubAction()

    object Refresh : LiveHubAction(), ScopedViewModelEvent

    object Pause : LiveHubAction()

    object Resume : LiveHubAction()

    data class VideoChangedFromPlayer(val videoId: Long) : LiveHubAction()

}
