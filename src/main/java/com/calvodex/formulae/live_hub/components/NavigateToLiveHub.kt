/*
 * Opens the live hub as a modal through the injected ModalNavigator, passing LiveHubModalData
 * built with 0.
 */
package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination

class NavigateToLiveHub(private val navigator: ModalNavigator) : () -> Unit {
    override fun invoke() {
        navigator.startModal(
            LiveHubModalDestination(LiveHubModalDestination.LiveHubModalData(0))
        )
    }
}
