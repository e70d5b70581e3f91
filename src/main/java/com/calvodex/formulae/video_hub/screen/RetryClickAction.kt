/*
 * Forwards Retry to the callback on each invocation, the same behavior as RetryAction.
 */
package com.calvodex.formulae.video_hub.screen

/**
 * Invokes [onAction] with [VideoHubAction.Retry].
 */
internal class RetryClickAction(
    private val onAction: (VideoHubAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(VideoHubAction.Retry)
    }
}
