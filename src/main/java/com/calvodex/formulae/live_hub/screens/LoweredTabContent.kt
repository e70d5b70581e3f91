package com.calvodex.formulae.live_hub.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

/**
 * The call of the compiler-lowered LiveHubScreenContentLambda and LiveHubScreenRecomposer, which
 * hand over the Composer and the $changed flags themselves: runs [TabContent] through composableCall.
 * Only the force bit is handed on: the tab's "same" bits would let the content lambda skip a new state.
 */
internal fun TabContent(
    tab: LiveHubTab,
    state: LiveHubScreenState,
    liveHubData: CallbackHolder,
    playerData: VideoPlayerCallbacks,
    onAction: (LiveHubAction) -> Unit,
    composer: Composer,
    changed: Int,
) = composableCall { TabContent(tab, state, liveHubData, playerData, onAction) }(composer, changed and 1)
