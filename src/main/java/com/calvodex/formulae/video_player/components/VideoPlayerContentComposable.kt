package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.video_player.entity.VideoControlIcon

internal class VideoPlayerContentComposable(val modifier: Modifier, val state: VideoPlayerControlState, val onEvent: (VideoPlayerAction) -> Unit, val config: VideoControlIcon, val changedFlags: Int, val changedFlags2: Int) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs ControlBar with the captured arguments; the low bit set on changedFlags keeps it
     * from skipping (the source-form call takes one changed mask, so changedFlags2 is not passed on).
     */
    override fun invoke(p0: Composer?, p1: Int) {
        composableCall { ControlBar(modifier,
            state,
            onEvent,
            config) }(
            p0!!,
            changedFlags or 0b0001)
    }
}
