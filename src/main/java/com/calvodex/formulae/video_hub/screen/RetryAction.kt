/*
 * Sends the Retry action to the given callback each time it is invoked.
 */
package com.calvodex.formulae.video_hub.screen

/**
 * Invokes [onAction] with [VideoHubAction.Retry].
 */
internal class RetryAction(
    private val onAction: (VideoHubAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(VideoHubAction.Retry)
    }
}
