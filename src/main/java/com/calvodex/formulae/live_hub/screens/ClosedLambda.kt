/*
 * Function object that returns the LiveHubEvent.Closed event each time it is invoked.
 */
package com.calvodex.formulae.live_hub.screens

private object ClosedLambda : () -> Any {

    override fun invoke(): Any = LiveHubEvent.Closed

}
