/*
 * String callback that wraps each input in UpdateFirstName and forwards it to the event sink.
 */
package com.calvodex.formulae.sso.screen

internal class TextInputActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    ): (String) -> Unit {
    override fun invoke(input: String) {
        return onAction(ScreenEvent.UpdateFirstName(input))
    }
}
