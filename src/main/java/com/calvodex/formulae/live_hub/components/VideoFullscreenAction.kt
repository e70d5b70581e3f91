/*
 * Calls enterPipMode with the activity when invoked, reading the bounds state and the player's
 * auto-play provider at call time so the latest values are used.
 */
package com.calvodex.formulae.live_hub.components

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.calvodex.formulae.common.utils.enterPipMode
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

internal class VideoFullscreenAction(
    private val activity: ComponentActivity,
    private val videoPlayer: VideoPlayerCallbacks,
    private val bounds: MutableState<Rect>
): () -> Unit {
    override fun invoke() {
        enterPipMode(activity, bounds.value, videoPlayer.canAutoPlayProvider())
    }
}
