/*
 * Adapts a Boolean callback into the screen's event sink, wrapping each value in
 * UpdateNewsLetterSelected before forwarding it.
 */
package com.calvodex.formulae.sso.screen

internal class BooleanActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    ): (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        return onAction(ScreenEvent.UpdateNewsLetterSelected(selected))
    }
}
