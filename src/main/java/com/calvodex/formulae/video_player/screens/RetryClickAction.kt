/*
 * A click action with no arguments that sends VideoPlayerEvent2.Retry to the handler it was built
 * with, each time it is called.
 */
package com.calvodex.formulae.video_player.screens

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RetryClickAction(
    private val onAction: (event: VideoPlayerEvent2) -> Unit
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        onAction(VideoPlayerEvent2.Retry)
    }
}
