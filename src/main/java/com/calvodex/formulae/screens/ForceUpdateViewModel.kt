/*
 * Turns the update-button action into a single one-off effect that asks the screen to open the
 * store listing; the screen state never changes from its initial value.
 */
package com.calvodex.formulae.screens

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

class ForceUpdateViewModel : BaseViewModel<ScreenState, ForceUpdateAction, ScreenEvent>() {

    override fun createInitialState(): ScreenState = ScreenState.Initial.INSTANCE

    override suspend fun handleAction(action: ForceUpdateAction) {
        when (action) {
            (ForceUpdateAction.UpdateClicked) -> {
                // The event is built with its default url, so it always targets the same listing.
                setEffect { ScreenEvent.NavigateToPlayStore() }
            }
        }
    }
}
