/*
 * Lists the events the video player view model accepts. `Init`, `Replay`, `OnSignInResult`,
 * `SetFullScreen` and `VideoChangedFromPlayer` are plain events; every other subtype also
 * implements `ScopedViewModelEvent`.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class VideoPlayerEvent2 : ViewModelEvent {
    /**
     * `playlistId` and `reference` are nullable; only `videoId` is required.
     */
    data class Init(
        val videoId: Long,
        val playlistId: Long?,
        val reference: List<String>?
    ) : VideoPlayerEvent2()

    data class VideoClick(val videoId: Long) : VideoPlayerEvent2(), ScopedViewModelEvent

    object PlayerBack : VideoPlayerEvent2(), ScopedViewModelEvent

    /**
     * `ReplayEventInvoker` sends this event.
     */
    object Replay: VideoPlayerEvent2()

    object Close: VideoPlayerEvent2(), ScopedViewModelEvent

    object Retry: VideoPlayerEvent2(), ScopedViewModelEvent

    data class OnSignInResult(val result: Boolean) : VideoPlayerEvent2()

    object Playlist : VideoPlayerEvent2(), ScopedViewModelEvent

    data class SetFullScreen(val value: Boolean) : VideoPlayerEvent2()

    data class VideoChangedFromPlayer(val videoId: Long) : VideoPlayerEvent2()

}
