/*
 * Reduces the environment switcher state after a pick: it finds the Environment entry whose
 * ordinal matches the action's and stores it as the selected item. The updated input data is
 * copied into the view model's current state, not into the state passed in, so other fields come
 * from currentState.
 */
package com.calvodex.formulae.environment_switcher.screen

import com.calvodex.formulae.common_domain.entity.Environment

class EnvironmentSwitcherStateReducer(
    private val viewModel: EnvironmentSwitcherViewModel,
    private val selectedEnvironmentEvent: EnvironmentSwitcherAction,
) : (EnvironmentSwitcherScreenState2) -> EnvironmentSwitcherScreenState2 {
    override fun invoke(setScreenState: EnvironmentSwitcherScreenState2): EnvironmentSwitcherScreenState2 {
        // The event carries the ordinal of the chosen environment
        val environmentInputData = setScreenState.environmentInputData
            .copy(
                selectedItem =
                    Environment.entries.firstOrNull {
                        // The action must be UpdateSelectedEnvironment or this cast throws; an
                        // ordinal matching no entry, such as 99, leaves selectedItem null.
                        it.ordinal == (selectedEnvironmentEvent as EnvironmentSwitcherAction.UpdateSelectedEnvironment).ordinal
                    },
            )
        return (viewModel.currentState as EnvironmentSwitcherScreenState2)
            .copy(
                environmentInputData = environmentInputData,
            )
    }
}
