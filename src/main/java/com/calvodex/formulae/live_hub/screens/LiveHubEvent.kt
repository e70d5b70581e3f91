/*
 * The closed set of live hub outcomes, typed as ViewModelState rather than ViewModelEvent; cases
 * carry a URL, a tab index, a video entity, a Bundle, or nothing.
 */
package com.calvodex.formulae.live_hub.screens

import android.os.Bundle
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal sealed class LiveHubEvent : ViewModelState {

    data class OnOpenExternalWebView(val url: String) : LiveHubEvent()

    data class OnTabClicked(val index: Int) : LiveHubEvent()

    object Dismissed : LiveHubEvent()

    object Closed : LiveHubEvent()

    object Loaded : LiveHubEvent()

    /**
     * Both radio events carry an Android Bundle rather than typed fields.
     */
    data class PlayOrStopDriverRadio(val bundle: Bundle) : LiveHubEvent()

    data class NextDriverRadio(val bundle: Bundle) : LiveHubEvent()

    data class OnFullScreenClicked(val data: VideoPlayerVideoEntity) : LiveHubEvent()

    data class OnBackFromFullScreen(val data: VideoPlayerVideoEntity) : LiveHubEvent()

}
