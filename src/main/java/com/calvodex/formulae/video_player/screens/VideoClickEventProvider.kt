package com.calvodex.formulae.video_player.screens

/**
 * A class that returns a [VideoPlayerUiEvent.OnVideoClick] built from the provided
 * [VideoPlayerEvent2.VideoClick] event.
 *
 * @property event The [VideoPlayerEvent2.VideoClick] event that holds the video ID to be used.
 *
 */
class VideoClickEventProvider(val event: VideoPlayerEvent2) : Function0<Any> {

    /**
     * Casts the event to [VideoPlayerEvent2.VideoClick] and returns a
     * [VideoPlayerUiEvent.OnVideoClick] with the corresponding video ID.
     *
     * @return [VideoPlayerUiEvent.OnVideoClick] with the video ID from the [VideoPlayerEvent2.VideoClick] event.
     */
    override fun invoke(): Any {
        // Only VideoClick events are valid here; any other VideoPlayerEvent2 makes this cast throw
        // ClassCastException when invoked, not when constructed.
        return VideoPlayerUiEvent.OnVideoClick((event as VideoPlayerEvent2.VideoClick).videoId)
    }
}
