/*
 * Composable lambda that renders LiveHubSessionInfo for the captured race entity; it ignores the
 * incoming changed value and passes its stored flags with the lowest bit set.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composer
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity

internal class LiveFeedItemContent(
    private val callbacks: LiveHubRaceEntity,
    private val changedFlags: Int,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        LiveHubSessionInfo(callbacks = callbacks, composer, changedFlags or 1)
    }
}
