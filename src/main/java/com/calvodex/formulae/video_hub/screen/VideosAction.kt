/*
 * User actions the videos screen can send: opening a video within its playlist, a playlist's
 * view-all list, or a boxset.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class VideosAction : ViewModelState {
    data class OnVideoClicked(val videoId: Long, val playlistId: Long) : VideosAction()

    data class OnViewAllClicked(val title: String, val playlistId: Long) : VideosAction()

    data class OnBoxsetClicked(val playlistId: Long) : VideosAction()
}
