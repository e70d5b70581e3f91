package com.calvodex.formulae.video_hub.screen

/**
 * Maps [VideosEvent.VideoBoxsetClick] to [VideosAction.BoxsetClicked].
 */
internal class LoadingStateFactory(
    private val state: VideosEvent
) : () -> VideosAction {
    /**
     * Precondition: state must be a VideoBoxsetClick, otherwise the cast throws. playlistId
     * becomes mediaId.
     */
    override fun invoke(): VideosAction {
        val boxsetClick = state as VideosEvent.VideoBoxsetClick
        return VideosAction.BoxsetClicked(mediaId = boxsetClick.playlistId)
    }
}
