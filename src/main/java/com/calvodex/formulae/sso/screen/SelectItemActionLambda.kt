/*
 * Maps a chosen index to the country at that position in state.data.countries, read at call time,
 * and sends it as UpdateCountrySelected; an index outside the list throws instead of sending.
 */
package com.calvodex.formulae.sso.screen

internal class SelectItemActionLambda internal constructor(
    private val onAction: (ScreenEvent) -> Unit,
    val state: CreateAccountScreenState,
    ): (Int) -> Unit {
    override fun invoke(index: Int) {
        return onAction(ScreenEvent.UpdateCountrySelected(state.data.countries[index]))
    }
}
