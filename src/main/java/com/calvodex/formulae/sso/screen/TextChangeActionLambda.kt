/*
 * String callback that wraps each input in UpdateLastName and forwards it to the event sink.
 */
package com.calvodex.formulae.sso.screen

internal class TextChangeActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    ): (String) -> Unit {
    override fun invoke(input: String) {
        return onAction(ScreenEvent.UpdateLastName(input))
    }
}
