/*
 * Immutable snapshot of the live hub screen, passed as a view-model action. The Set*State reducers
 * in this package change it only by copying the view model's current state with one field
 * replaced.
 */
package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

/**
 * A null data, liveStream or error field means that value is currently absent.
 */
data class LiveHubScreenState(
    val tabList: List<LiveHubTab>,
    val data: LiveHubRaceEntity?,
    val liveStream: VideoPlayerVideoEntity?,
    val isLoading: Boolean,
    val error: ErrorType?,
    val currentTabIndex: Int,
    val isRadioPlaying: Boolean,
    val driverTla: String
) : ViewModelAction
