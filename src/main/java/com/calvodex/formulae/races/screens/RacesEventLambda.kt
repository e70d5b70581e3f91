/*
 * Callable that reports RacesAction.ScreenDisposed through onEvent whenever invoked.
 */
package com.calvodex.formulae.races.screens

class RacesEventLambda(
    val onEvent: (RacesAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(RacesAction.ScreenDisposed)
    }
}
