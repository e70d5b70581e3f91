/*
 * Enters picture-in-picture mode for activity when invoked. It passes the current boundsState
 * value and the auto-play flag from playerConfig, both read at call time rather than at
 * construction.
 */
package com.calvodex.formulae.video_player.screens

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.calvodex.formulae.common.utils.enterPipMode
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

class PictureInPictureAction(
    val activity: ComponentActivity,
    val playerConfig: VideoPlayerCallbacks,
    val boundsState: MutableState<Rect>
) : () -> Unit {
    override fun invoke() {
        enterPipMode(
            activity,
            boundsState.value,
            playerConfig.canAutoPlayProvider()
        )
    }
}
