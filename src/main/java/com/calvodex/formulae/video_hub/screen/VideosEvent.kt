/*
 * Events the videos view model emits: the three click events, which mirror VideosAction field for
 * field, plus a refresh signal.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class VideosEvent : ViewModelEvent {
    data class VideoClick(val videoId: Long, val playlistId: Long) :
        VideosEvent(),
        ScopedViewModelEvent

    data class ViewAllClick(val title: String, val playlistId: Long) :
        VideosEvent(),
        ScopedViewModelEvent

    data class VideoBoxsetClick(val playlistId: Long) :
        VideosEvent(),
        ScopedViewModelEvent

    /**
     * Refresh is the only event here without the ScopedViewModelEvent marker.
     */
    object Refresh : VideosEvent()
}
