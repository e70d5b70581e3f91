/*
 * A singleton callback that can be passed to LaunchContent as onAction.
 */
package com.calvodex.formulae.onboarding.screen

object LaunchActionLambda : (LaunchAction) -> Unit {
    // Ignores every action.
    override fun invoke(p1: LaunchAction) {
    }
}
