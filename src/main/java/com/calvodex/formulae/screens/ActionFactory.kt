/*
 * Shared function object that returns a new NavigateToPlayStore event on each call.
 */
package com.calvodex.formulae.screens

class ActionFactory : () -> Any {
    override fun invoke() = ScreenEvent.NavigateToPlayStore()
    companion object {
        val instance = ActionFactory()
    }
}
