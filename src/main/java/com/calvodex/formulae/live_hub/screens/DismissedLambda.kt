/*
 * Function object that returns the LiveHubEvent.Dismissed event each time it is invoked.
 */
package com.calvodex.formulae.live_hub.screens

private object DismissedLambda : () -> Any {

    override fun invoke(): Any = LiveHubEvent.Dismissed

}
