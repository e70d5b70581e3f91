/*
 * Returns MoreEvent.OnEnvironmentSwitcher every time it is invoked, taking no arguments.
 */
package com.calvodex.formulae.main.screens.more

object DefaultEventProvider : () -> MoreEvent {
    override fun invoke() = MoreEvent.OnEnvironmentSwitcher
}
