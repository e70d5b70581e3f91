/*
 * Holds every TabContent argument and, when invoked with a Composer, calls TabContent again with
 * them, passing the stored changedFlags with bit 0 set.
 */
package com.calvodex.formulae.live_hub.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

internal class LiveHubScreenRecomposer(private val tab: LiveHubTab,
                                       private val screenState: LiveHubScreenState,
                                       private val liveHubData: CallbackHolder,
                                       private val playerData: VideoPlayerCallbacks,
                                       private val onAction: (LiveHubAction) -> Unit,
                                       private val changedFlags:Int): (Composer,Int)->Unit{
    override fun invoke(composer: Composer, changed:Int) {
        // For example, changedFlags 6 is passed as 7, while an odd value stays the same.
        TabContent(tab = tab, state = screenState, liveHubData = liveHubData, playerData = playerData, onAction = onAction,composer = composer,changedFlags or 0x1)
    }
}
