/*
 * Environment switcher screen state holding its input data, which defaults to a new
 * EnvironmentInputData, and typed as a ViewModelAction.
 */
package com.calvodex.formulae.environment_switcher.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class EnvironmentSwitcherScreenState2(
    val environmentInputData: EnvironmentInputData = EnvironmentInputData(),
) : ViewModelAction {
    override fun toString(): String {
        return "EnvironmentSwitcherScreenState2(environmentInputData=$environmentInputData)"
    }
}
