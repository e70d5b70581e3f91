/*
 * Function object that returns the LiveHubEvent.Loaded event each time it is invoked.
 */
package com.calvodex.formulae.live_hub.screens

private object LoadedLambda : () -> Any {

    override fun invoke(): Any = LiveHubEvent.Loaded

}
