package com.calvodex.formulae.main.screens.more.myaccount.delete

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

/**
 * Confirming deletes nothing here; it only ends in closing the screen.
 */
class DeleteAccountConfirmationViewModel : BaseViewModel<DeleteAccountInitialState, DeleteAccountEvent, DeleteAccountEffect>() {
    override fun createInitialState(): DeleteAccountInitialState = DeleteAccountInitialState.INSTANCE

    override suspend fun handleActions(action: DeleteAccountEvent) {
        when (action) {
            // NoEffectProvider always yields CloseScreen.
            is DeleteAccountEvent.ConfirmDelete -> setEffect(NoEffectProvider)
        }
    }
}
