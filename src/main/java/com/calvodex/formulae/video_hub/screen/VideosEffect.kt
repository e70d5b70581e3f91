package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * One-off effects of the all-videos list: open the player for a video, or close the list.
 */
sealed class VideosEffect : ViewModelState {
    data class OpenVideo(val videoId: Long) : VideosEffect()

    object Close : VideosEffect()
}
