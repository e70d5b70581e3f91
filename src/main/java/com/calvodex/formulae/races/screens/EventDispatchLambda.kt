/*
 * Sends the ScreenLoaded action to the stored callback each time it is invoked.
 */
package com.calvodex.formulae.races.screens

internal class EventDispatchLambda(
    private val onEvent: (RacesAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(RacesAction.ScreenLoaded)
    }
}
