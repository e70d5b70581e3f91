/*
 * When invoked, sends an Apply action carrying the stored application Context to the onEvent
 * callback, ignoring any other state.
 */
package com.calvodex.formulae.environment_switcher.screen

import android.content.Context

class EnvironmentSwitcherEventInvoker(
    private val appContext: Context,
    private val onEvent: (EnvironmentSwitcherAction) -> Unit,
) : () -> Unit {
    override fun  invoke() {
        onEvent(EnvironmentSwitcherAction.Apply(appContext))
    }
}
