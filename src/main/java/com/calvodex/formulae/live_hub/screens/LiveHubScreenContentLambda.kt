/*
 * A composable tab-content lambda that calls TabContent unless Compose reports that its inputs are
 * unchanged.
 */
package com.calvodex.formulae.live_hub.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

internal class LiveHubScreenContentLambda(
    private val screenState: LiveHubScreenState,
    private val liveHubData: CallbackHolder,
    private val playerData: VideoPlayerCallbacks,
    private val onAction: (LiveHubAction) -> Unit,
    private val changedFlags:Int
    ) : (LiveHubTab, Boolean,Composer,Int) -> Unit
{
    override fun invoke(tab: LiveHubTab,flag:Boolean, composer:Composer, changed:Int) {

        // If the tab's change bits (mask 14) are unset, it asks the composer and records 4 when
        // tab changed, otherwise 2.
        val thisParam = if ((changed and 14) == 0) {
            changed or (if (composer.changed(tab)) 4 else 2)
        } else changed

        // Skips only when the masked bits equal 18 and the composer is skipping; for example,
        // changed 0 with an unchanged tab gives 2, so TabContent runs.
        if ((thisParam and 91) != 18 || !composer.skipping) {
            TabContent(tab, screenState, liveHubData, playerData, onAction, composer,
                thisParam and 14 or 0x240 or 0x1000 or (changedFlags and 7168) or ((changedFlags shl 9) and 57344))
        } else composer.skipToGroupEnd()
    }
}
