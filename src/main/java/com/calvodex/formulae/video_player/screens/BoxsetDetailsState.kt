/*
 * Holds the boxset details screen's UI state as one immutable value; reducers such as
 * CurrentVideoUpdater and SeasonSelectionUpdater produce the next state by calling copy.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

/**
 * A fresh instance starts in loading, with no error, an empty mediaId and title, no current
 * episode or season, and the full-screen control icon.
 */
data class BoxsetDetailsState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val isClosing: Boolean = false,
    val mediaId: String = "",
    val boxsetTitle: String = "",
    val currentDisplayingVideo: EpisodeEntry? = null,
    val groupedVideos: Map<String, List<EpisodeEntry>> = emptyMap(),
    val currentSeason: String? = null,
    val isFullScreen: Boolean = false,
    val isUserLogin: Boolean = false,
    val displayMode: VideoControlIcon = VideoControlIcon.FullScreenControlIcon
) : ViewModelAction
