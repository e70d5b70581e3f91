/*
 * Holds the switcher's screen state and turns actions into state changes, effects or a use-case
 * call. On creation it fills the menu with every Environment constant, preselects the environment
 * the use case reports and clears loading. A selection only updates the held state, and nothing
 * switches until Apply passes the current selection, which may be null, to the use case. Dismiss
 * emits the initial-state effect that the screen pops on.
 */
package com.calvodex.formulae.environment_switcher.screen

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.environment_switcher.usecase.EnvironmentSwitcherUseCase

class EnvironmentSwitcherViewModel(private val useCase: EnvironmentSwitcherUseCase) : BaseViewModel<EnvironmentSwitcherScreenState2, EnvironmentSwitcherAction, EnvironmentSwitcherScreenState>() {

    /**
     * The list keeps enum order, so a dropdown position indexes it directly.
     */
    val environments = Environment.values().toList()

    init {
        setScreenState {
            val state = currentState
            val inputData = (currentState).environmentInputData.copy(
                menuItems = environments,
                selectedItem = useCase.environmentUseCase.environment.get(),
                isLoading = false
            )
            state.copy(environmentInputData = inputData)
        }
    }

    override fun createInitialState(): EnvironmentSwitcherScreenState2 = EnvironmentSwitcherScreenState2(EnvironmentInputData())

    override suspend fun handleAction(action: EnvironmentSwitcherAction) {
        when (val switcherAction = action as EnvironmentSwitcherAction) {
            EnvironmentSwitcherAction.DismissAction -> setEffect { EnvironmentSwitcherScreenState.InitialState.instance }
            is EnvironmentSwitcherAction.UpdateSelectedEnvironment -> setScreenState {
                val state = currentState
                state.copy(
                    environmentInputData = state.environmentInputData.copy(
                        selectedItem = environments[switcherAction.ordinal]
                    )
                )
            }
            is EnvironmentSwitcherAction.Apply -> {
                val environment = (currentState).environmentInputData.selectedItem
                useCase.switchEnvironment(environment)
            }
        }
    }

}
