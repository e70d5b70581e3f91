package com.calvodex.formulae.video_hub.screen

/**
 * Video click handler for the items in [VideoItemContent].
 * Invokes [onAction] with [VideoHubAction.VideoClick] and the video id.
 */
internal class VideoClickLambda(
    private val onAction: (VideoHubAction) -> Unit
) : (Long, Boolean) -> Unit {
    /**
     * Only the id is forwarded. The Boolean from VideoListItem is dropped.
     */
    override fun invoke(videoId: Long, unused: Boolean) {
        onAction(VideoHubAction.VideoClick(videoId))
    }
}
