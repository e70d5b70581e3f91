package com.calvodex.formulae.live_hub.screens

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

/** The live hub screen's state under the name and field names its composables read. */
typealias LiveHubState = LiveHubScreenState

internal val LiveHubScreenState.tabs: List<LiveHubTab> get() = tabList
internal val LiveHubScreenState.selectedTabIndex: Int get() = currentTabIndex
internal val LiveHubScreenState.liveHubData: LiveHubRaceEntity? get() = data
internal val LiveHubScreenState.videoEntity: VideoPlayerVideoEntity? get() = liveStream
internal val LiveHubScreenState.errorType: ErrorType? get() = error

/** A tab title as text (ScreenConfig.content). */
@Composable
internal fun ScreenConfig.asString(): String = content()
