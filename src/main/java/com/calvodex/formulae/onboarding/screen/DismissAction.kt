/*
 * Turns a LaunchAction callback into a plain no-argument handler for skip clicks.
 */
package com.calvodex.formulae.onboarding.screen

/** Callback which reports [LaunchAction.SkipClicked] */

class DismissAction(private val callback: (LaunchAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(LaunchAction.SkipClicked)
    }
}
