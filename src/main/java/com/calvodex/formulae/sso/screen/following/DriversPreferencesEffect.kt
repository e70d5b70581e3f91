/*
 * Lists the one-off outcomes the drivers view model emits through setEffect; Skip carries the
 * string returned by getUserNameUseCase.
 */
package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class DriversPreferencesEffect : ViewModelState {
    object NavigateHomeEffect : DriversPreferencesEffect()
    object NavigateBackEffect : DriversPreferencesEffect()

    object NavigateDoneEffect : DriversPreferencesEffect()

    data class Skip(val firstName : String) : DriversPreferencesEffect()
}
