/*
 * A no-argument function object that, on each invocation, sends a BackEvent to whatever onNavigate
 * callback the holder has at that moment.
 */
package com.calvodex.formulae.common.base.navigation

class NavigateEventDispatcher(
    private val holder: NavigationCallbackHolder,
) : () -> Unit {
    override fun invoke() {
        holder.onNavigate(NavigationEvent.BackEvent)
    }
}
