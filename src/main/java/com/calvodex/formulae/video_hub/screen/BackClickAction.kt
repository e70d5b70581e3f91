package com.calvodex.formulae.video_hub.screen

/**
 * Lambda wrapper for back navigation.
 * Invokes [onAction] with [VideoHubAction.Back].
 */
internal class BackClickAction(
    private val onAction: (VideoHubAction) -> Unit
) : () -> Unit {
    /**
     * Every back press sends the one shared Back object.
     */
    override fun invoke() {
        onAction(VideoHubAction.Back)
    }
}
