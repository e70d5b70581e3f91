package com.calvodex.formulae.environment_switcher.screen

internal object EnvironmentInputDataFactory: () -> EnvironmentSwitcherEffect {
    override fun invoke(): EnvironmentSwitcherEffect {
        // Always returns the same InitialState effect, because the object holds no state.
        return EnvironmentSwitcherEffect.InitialState
    }
}
