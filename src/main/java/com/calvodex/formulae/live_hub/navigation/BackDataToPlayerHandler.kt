/*
 * Returns a video to the previous screen: it stores the video in that entry's saved state under
 * "back_data_to_video_player" and then pops this screen.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.navigation.NavController
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class BackDataToPlayerHandler(private val navController: NavController) :
    (VideoPlayerVideoEntity) -> Unit {

    override fun invoke(videoParams: VideoPlayerVideoEntity) {
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "back_data_to_video_player", videoParams
        )
        navController.popBackStack()
    }
}
