/*
 * Defines the closed set of events the video hub screen can send: init with content, video click,
 * retry and back.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_domain.entity.ContentSource

sealed class VideoHubAction : ViewModelEvent {
    data class Init(
        val videos: ContentSource<VideoEntity>
    ) : VideoHubAction()

    /**
     * VideoClick and Back also implement ScopedViewModelEvent, while Init and Retry implement only
     * ViewModelEvent.
     */
    data class VideoClick(val videoId: Long) : VideoHubAction(), ScopedViewModelEvent

    object Retry : VideoHubAction()

    object Back : VideoHubAction(), ScopedViewModelEvent
}
