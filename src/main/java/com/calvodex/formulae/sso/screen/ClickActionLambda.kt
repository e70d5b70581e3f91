/*
 * Zero-argument callback that sends SubmitClicked to the event sink on each call.
 */
package com.calvodex.formulae.sso.screen

internal class ClickActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    ): () -> Unit {
    override fun invoke() {
        return onAction(ScreenEvent.SubmitClicked)
    }
}
