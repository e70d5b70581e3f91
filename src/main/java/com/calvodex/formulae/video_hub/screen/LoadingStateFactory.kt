package com.calvodex.formulae.video_hub.screen

/**
 * Maps [VideosEvent.VideoBoxsetClick] to [VideosAction.OnBoxsetClicked].
 */
internal class LoadingStateFactory(
    private val state: VideosEvent
) : () -> VideosAction {
    /**
     * Precondition: state must be a VideoBoxsetClick, otherwise the cast throws.
     */
    override fun invoke(): VideosAction {
        val boxsetClick = state as VideosEvent.VideoBoxsetClick
        return VideosAction.OnBoxsetClicked(playlistId = boxsetClick.playlistId)
    }
}
