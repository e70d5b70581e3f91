/*
 * Returns the shared InitialState instance as the environment switcher's starting screen state on
 * every call.
 */
package com.calvodex.formulae.environment_switcher.screen

internal object EnvironmentInputDataFactory: () -> EnvironmentSwitcherScreenState {
    override fun invoke(): EnvironmentSwitcherScreenState {
        return EnvironmentSwitcherScreenState.InitialState.instance
    }
}
