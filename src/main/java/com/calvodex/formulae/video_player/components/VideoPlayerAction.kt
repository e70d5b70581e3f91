/*
 * Closed set of actions sent into the video player view model. They cover attaching the view,
 * initialising with videos, switching or seeking videos, transport controls, and error, mute and
 * visibility overrides. Data classes compare by their fields, the objects are singletons, and the
 * two jump classes make every instance of each class equal.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.google.android.exoplayer2.ui.PlayerView

sealed class VideoPlayerAction : ViewModelEvent {
    data class SetPlayerView(
        val view: PlayerView
    ) : VideoPlayerAction()

    data class UpdatePlayingVideo(
        val videoId: Long,
        val playlistId: Long
    ) : VideoPlayerAction()

    data class UserSlideToValue(
        val value: Float
    ) : VideoPlayerAction()

    /**
     * Notifier t'interface en mode direct
     */
    data class ShowAsLive(
        val isLive: Boolean
    ) : VideoPlayerAction()

    data class UpdatePosition(
        val mediaId: Long,
        val newPosition: Long
    ) : VideoPlayerAction()

    object Replay : VideoPlayerAction()

    data class UpdateExternalError(
        val value: Boolean
    ) : VideoPlayerAction()

    data class UpdateAutoSkip(
        val value: Boolean
    ) : VideoPlayerAction()

    data class OnStopVideoPlayer(val playlistId: Long) : VideoPlayerAction()

    /**
     * Overrides toString to print the InitVideoPlayer label with autoSkip and the whole videosData
     * list.
     */
    data class InitPlayer(
        val autoSkip: Boolean,
        val videosData: List<VideoPlayerVideoEntity>,
    ) : VideoPlayerAction() {
        override fun toString(): String =
            "InitVideoPlayer(autoSkip=$autoSkip, videosData=$videosData)"
    }

    /**
     * These carry no data and also implement ScopedViewModelEvent, unlike Dismiss and the
     * data-carrying actions.
     */
    object Forward : VideoPlayerAction(), ScopedViewModelEvent
    object Rewind : VideoPlayerAction(), ScopedViewModelEvent
    object Expand : VideoPlayerAction(), ScopedViewModelEvent
    object Collapse : VideoPlayerAction(), ScopedViewModelEvent
    object Retry : VideoPlayerAction(), ScopedViewModelEvent

    object Dismiss : VideoPlayerAction()

    object Minimize : VideoPlayerAction(), ScopedViewModelEvent

    object Close : VideoPlayerAction(), ScopedViewModelEvent

    data class ForceMute(
        val shouldMute: Boolean
    ) :
        VideoPlayerAction()

    object Resume : VideoPlayerAction(), ScopedViewModelEvent

    /**
     * A class, so each dispatch can be a new instance. Even so, equals treats every JumpToNext as
     * equal and hashCode is a constant, which keeps equality and hashing consistent, as they would
     * be for an object.
     */
    class JumpToNext : VideoPlayerAction(), ScopedViewModelEvent {
        override fun equals(other: Any?): Boolean = this === other || other is JumpToNext

        override fun hashCode(): Int = 0L.hashCode()

        override fun toString(): String =
            "JumpToNext(playlistId=0)"
    }

    /**
     * Uses the same equality scheme as JumpToNext: any two JumpToPrevious instances are equal and
     * share one hash.
     */
    class JumpToPrevious : VideoPlayerAction(), ScopedViewModelEvent {
        override fun equals(other: Any?): Boolean = this === other || other is JumpToPrevious

        override fun hashCode(): Int = 0L.hashCode()

        override fun toString(): String =
            "JumpToPrevious(playlistId=0)"
    }

    data class ForceControlsVisibility(val visible: Boolean) :
        VideoPlayerAction()
}
