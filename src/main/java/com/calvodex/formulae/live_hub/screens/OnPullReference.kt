/*
 * A suspending callable that forwards to the held view model's onPull.
 */
package com.calvodex.formulae.live_hub.screens

internal class OnPullReference(private val receiver:LiveHubViewModel) {

    suspend operator fun invoke()=receiver.onPull()


}
