/*
 * Click handler that calls enterPipMode with the activity, the bounds last stored in boundsState,
 * and the auto-play flag from the callbacks.
 */
package com.calvodex.formulae.video_player.screens

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.calvodex.formulae.common.utils.enterPipMode
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

private class FullScreenToggleAction(
    private val activity: ComponentActivity,
    private val videoEntity: VideoPlayerCallbacks,
    private val boundsState: MutableState<Rect?>
) : () -> Unit {
    override fun invoke() {
        // Until bounds are recorded the value is null, so an empty Rect() is passed;
        // canAutoPlayProvider is read at click time.
        enterPipMode(activity, boundsState.value ?: Rect(), videoEntity.canAutoPlayProvider())
    }
}
