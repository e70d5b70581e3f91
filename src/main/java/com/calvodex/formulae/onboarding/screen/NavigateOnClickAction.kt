package com.calvodex.formulae.onboarding.screen

/**
 * Semantics click action which reports [LaunchAction.SkipClicked] to the callback and
 * marks the click as handled
 *
 * @see onClick usage
 *
 */
class NavigateOnClickAction(private val callback: (LaunchAction) -> Unit) : () -> Boolean {
    /**
     * Returning true tells the semantics framework the click was handled.
     */
    override fun invoke(): Boolean {
        callback(LaunchAction.SkipClicked)
        return true
    }
}
