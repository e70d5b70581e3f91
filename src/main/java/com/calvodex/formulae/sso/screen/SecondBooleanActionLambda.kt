/*
 * Adapts a Boolean callback into the event sink, wrapping each value in
 * UpdateTermsAndConditionsSelected before forwarding it.
 */
package com.calvodex.formulae.sso.screen

internal class SecondBooleanActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    ): (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        return onAction(ScreenEvent.UpdateTermsAndConditionsSelected(selected))
    }
}
