package com.calvodex.formulae.environment_switcher.screen

import com.calvodex.formulae.common_domain.entity.Environment

class EnvironmentSwitcherStateReducer(
    private val viewModel: EnvironmentSwitcherViewModel,
    private val selectedEnvironmentEvent: EnvironmentSwitcherAction,
) : (EnvironmentSwitcherScreenState) -> EnvironmentSwitcherScreenState {
    override fun invoke(setScreenState: EnvironmentSwitcherScreenState): EnvironmentSwitcherScreenState {
        // The event carries the ordinal of the chosen environment
        val environmentInputData = setScreenState.environmentInputData
            .copy(
                selectedEnvironment =
                    Environment.entries.firstOrNull {
                        // The cast throws unless the event is UpdateSelectedEnvironment. An
                        // ordinal with no matching entry sets the selection to null.
                        it.ordinal == (selectedEnvironmentEvent as EnvironmentSwitcherAction.UpdateSelectedEnvironment).event
                    },
            )
        // The result is copied from the view model's current state, not the argument. Only the
        // input data comes from the passed-in state.
        return (viewModel.state as EnvironmentSwitcherScreenState)
            .copy(
                environmentInputData = environmentInputData,
            )
    }
}
