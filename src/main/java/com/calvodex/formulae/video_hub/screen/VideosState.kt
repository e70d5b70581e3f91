/*
 * Holds the video list screen state, which starts as loading with no error and no videos until an
 * updater replaces it.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType

data class VideosState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val videos: List<VideoEntity> = emptyList()
) : ViewModelAction
