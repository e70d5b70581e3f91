/*
 * Turns a no-argument back click into ScreenEvent.BackClicked for the wrapped handler.
 */
package com.calvodex.formulae.sso.screen

class BackClickHandler(private val handler: (event: ScreenEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handler(ScreenEvent.BackClicked)
    }
}
