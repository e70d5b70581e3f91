/*
 * Handles the confirm step of account deletion with a constant initial state. Its only event turns
 * into the CloseScreen effect.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelState

class DeleteAccountConfirmationViewModel : BaseViewModel<DeleteAccountInitialState, DeleteAccountEvent, DeleteAccountEffect>() {
    override fun createInitialState(): DeleteAccountInitialState = DeleteAccountInitialState.INSTANCE

    override suspend fun handleAction(event: DeleteAccountEvent) {
        val action = event as DeleteAccountEvent
        when (action) {
            // NoEffectProvider yields CloseScreen, so a confirm makes the screen pop itself off
            // the back stack.
            DeleteAccountEvent.ConfirmDelete.INSTANCE -> setEffect(NoEffectProvider)
        }
    }
}
