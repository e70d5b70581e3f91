/*
 * Defines the closed set of inputs the player screen sends to its view model. These are plain
 * actions such as back, skip, retry, refresh, close and share, plus data-carrying events: the
 * playlist to load, a clicked or player-changed video id, a season name, a sign-in result and a
 * full-screen flag.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class VideoPlayerEvent : ViewModelEvent {
    /**
     * Back, Skip, Dismiss, Retry, EpisodeClick, Close and Share also carry the
     * ScopedViewModelEvent marker, while Refresh, Init, VideoChangedFromPlayer, ChangeSeason,
     * OnSignInResult and SetFullScreen do not.
     */
    object Back : VideoPlayerEvent(), ScopedViewModelEvent
    object Skip : VideoPlayerEvent(), ScopedViewModelEvent
    object Dismiss : VideoPlayerEvent(), ScopedViewModelEvent
    object Retry : VideoPlayerEvent(), ScopedViewModelEvent
    object Refresh : VideoPlayerEvent()
    data class Init(
        val playlistId: Long,
    ) : VideoPlayerEvent()
    data class EpisodeClick(val videoId: Long) : VideoPlayerEvent(), ScopedViewModelEvent
    data class VideoChangedFromPlayer(val videoId: Long) : VideoPlayerEvent()
    data class ChangeSeason(val newSeasonName: String) : VideoPlayerEvent()
    data class OnSignInResult(val result: Boolean) : VideoPlayerEvent()
    data class SetFullScreen(val value: Boolean) : VideoPlayerEvent()
    object Close : VideoPlayerEvent(), ScopedViewModelEvent
    object Share : VideoPlayerEvent() , ScopedViewModelEvent
}
