/*
 * Runs the delete-account screen. It starts in the false state, closes on dismiss, and launches
 * the delete-and-sign-out work on the IO dispatcher.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.sso_domain.usecase.DeleteAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import com.calvodex.formulae.sso_domain.usecase.SsoAccountUseCase
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    val deleteAccountUseCase: SsoAccountUseCase,
    val getIdTokenUseCase: SignOutUseCase,
    val signOutUseCase: DeleteAccountUseCase,
    val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<DeleteAccountState, DeleteAccountAction, DeleteAccountResult>() {

    /**
     * The flag starts false; the preview with true is the loading one.
     */
    override fun createInitialState(): DeleteAccountState {
        return DeleteAccountState(false)
    }

    /**
     * The launch does not wait, so handleAction returns before the account work ends;
     * viewModelScope cancels that work when the view model is cleared.
     */
    override suspend fun handleAction(event: DeleteAccountAction) {
        when (val action = event as DeleteAccountAction) {
            DeleteAccountAction.Dismissed -> setEffect(CloseEffectProvider)
            is DeleteAccountAction.DeleteAccountAndSignOut -> viewModelScope.launch(
                dispatcherProvider.io()
            ) { DeleteAccountAndSignOutCoroutine(this@DeleteAccountViewModel, action.contextForSso)() }
        }
    }
}
