/*
 * Forwards a BackClick event to the supplied callback on every invocation.
 */
package com.calvodex.formulae.latest.screens

internal class ScreenDismissEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(LatestEvent.BackClick)
    }
}
