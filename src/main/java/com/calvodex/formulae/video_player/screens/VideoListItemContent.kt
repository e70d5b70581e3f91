/*
 * Renders a lazy list item holding the details of the currently displayed video, followed by a
 * blue divider.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_resources.theme.AppColors

class VideoListItemContent(val state: VideoPlayerScreenState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        if (p3 and 0x00000051 != 16 || !p2.skipping) {
            // `currentDisplayingVideo` is asserted non-null with `!!`, so composing this item
            // while no video is displayed throws.
            composableCall { videoDetails(
                state = state.currentDisplayingVideo!!.video,
            )
            Divider(
                color = AppColors.Blue
            ) }(p2, 8)
        } else {
            p2.skipToGroupEnd()
        }
    }

}
